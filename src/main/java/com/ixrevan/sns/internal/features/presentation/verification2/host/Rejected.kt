/*
 * Parcelable rejection event that holds only an identifier, written to the parcel as a single
 * string. Equality and hash come from the data class.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.host

import android.os.Parcel
import android.os.Parcelable

internal data class Rejected(override val identifier: String) : IdentifiedParcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(identifier)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<*> = ParcelableStringCreator()
    }
}
