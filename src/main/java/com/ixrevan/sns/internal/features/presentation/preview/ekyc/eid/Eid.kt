package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid

import android.app.Activity

/** Why the eID flow failed. */
enum class SNSEidExceptionReason { NFCNotAvailable, WrongPin, ReadFailed }

/** Something the vendor SDK must do with the activity (it takes the activity's NFC). */
internal fun interface AuthadaInteraction {
    fun run(activity: Activity)
}

/** The vendor SDK's events as the screen hears them (EidCallbackAdapter). */
internal interface EidEventListener
