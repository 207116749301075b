package com.ixrevan.sns.internal.features.data.model.common

import android.os.Parcel
import android.os.Parcelable

/** Reads a PhotosAmount back from the constant name it wrote. */
class PhotosAmountCreator : Parcelable.Creator<PhotosAmount> {
    override fun createFromParcel(parcel: Parcel): PhotosAmount = PhotosAmount.valueOf(parcel.readString()!!)

    override fun newArray(size: Int): Array<PhotosAmount?> = arrayOfNulls(size)
}
