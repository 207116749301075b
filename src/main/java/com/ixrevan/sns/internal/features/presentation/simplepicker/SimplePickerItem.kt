/*
 * Picker entry with an id and a label, made Parcelable so that arrays of it fit in dialog
 * arguments. The fields are written and read in the same order, id then label.
 */
package com.ixrevan.sns.internal.features.presentation.simplepicker

import android.os.Parcel
import android.os.Parcelable

data class SimplePickerItem(
    val id: String,
    @JvmField
    val label: String
) : Parcelable {
    override fun toString() = "SimplePickerItem(id=$id, label=$label)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(label)
    }

    companion object CREATOR : Parcelable.Creator<SimplePickerItem> {

        /**
         * A null string read from the parcel becomes empty, so a restored item never has null
         * fields.
         */
        override fun createFromParcel(source: Parcel): SimplePickerItem? {
            return SimplePickerItem(
                id = source.readString().orEmpty(),
                label = source.readString().orEmpty()
            )
        }

        override fun newArray(size: Int): Array<out SimplePickerItem?>? = arrayOfNulls(size)

    }
}
