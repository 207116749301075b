package com.ixrevan.sns.internal.features.presentation.verification2.host

import android.os.Parcelable

/** A verification attempt for one [identifier] (email or phone number): CodeRequested, CodeRequestFailed, Rejected. */
interface IdentifiedParcelable : Parcelable {
    val identifier: String
}
