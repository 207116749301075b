/*
 * Parcelable enum that counts photos as one, two or some. It is written as its name string, and
 * its creator turns that string back into a constant.
 */
package com.ixrevan.sns.internal.features.data.model.common

import android.os.Parcel
import android.os.Parcelable

enum class PhotosAmount : Parcelable {
    ONE,
    TWO,
    SOME;

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the name is written, so renaming a constant breaks reading of parcels written before
     * the rename.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {

        private const val TAG: String = "PhotosAmount"

        @JvmField
        val CREATOR: Parcelable.Creator<PhotosAmount> = PhotosAmountCreator()
    }
}
