/*
 * Lets the kind of address a verification code is sent to travel in a Parcel: writeToParcel writes
 * the constant's name and CREATOR turns it back with valueOf.
 */
package com.ixrevan.sns.internal.features.data.model.common

import android.os.Parcel
import android.os.Parcelable

/** What a verification code is sent to. */
enum class ValidationIdentifierType : Parcelable {
    EMAIL,
    PHONE;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValidationIdentifierType> = object : Parcelable.Creator<ValidationIdentifierType> {
            // A name that matches no constant makes valueOf throw, and a null string fails the !!
            // check.
            override fun createFromParcel(parcel: Parcel): ValidationIdentifierType = valueOf(parcel.readString()!!)
            override fun newArray(size: Int): Array<ValidationIdentifierType?> = arrayOfNulls(size)
        }
    }
}
