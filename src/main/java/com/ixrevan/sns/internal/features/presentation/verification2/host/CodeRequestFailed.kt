/*
 * Parcelable event that carries a code-request error message tied to an identifier. The hash code
 * and text form are written by hand, while equality stays the data-class default over both
 * properties.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.host

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

internal data class CodeRequestFailed(
    val errorMessage: CharSequence?,
    override val identifier: String
) : IdentifiedParcelable {

    override fun describeContents(): Int = 0

    override fun hashCode(): Int = identifier.hashCode() * 31 + (errorMessage?.hashCode() ?: 0)

    override fun toString(): String = "CodeRequestFailed(identifier=$identifier, errorMessage=$errorMessage)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The identifier is written before the message, so any reader must read them back in that
        // order.
        dest.writeString(identifier)
        TextUtils.writeToParcel(errorMessage, dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<*> = TextStateCreator()
    }
}
