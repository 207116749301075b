/*
 * Parcelable event telling that a code was requested for an identifier, carrying the verification
 * id and the expected code length.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.host

import android.os.Parcel
import android.os.Parcelable

internal data class CodeRequested(
    override val identifier: String,
    @JvmField val verificationId: String,
    @JvmField val codeLength: Int
) : IdentifiedParcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields are written in a fixed order (identifier, then id, then length), and any reader
        // must match that order.
        dest.writeString(identifier)
        dest.writeString(verificationId)
        dest.writeInt(codeLength)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<*> = VerificationAttemptCreator()
    }
}
