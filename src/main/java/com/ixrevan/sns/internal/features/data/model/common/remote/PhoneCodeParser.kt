package com.ixrevan.sns.internal.features.data.model.common.remote

import android.os.Parcel
import android.os.Parcelable

/** A country's phone code and the input mask of its numbers ('#' stands for a digit). */
data class PhoneCodeParser(val code: String, val pattern: String?) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(pattern)
    }

    companion object {
        /** [value]'s digits laid into [pattern]; the pattern's text stops where the digits run out. */
        @JvmStatic
        fun format(pattern: String, value: String): String {
            val digits = value.filter { it.isDigit() }
            val out = StringBuilder()
            var next = 0
            for (c in pattern) {
                if (next >= digits.length) break
                if (c == '#') out.append(digits[next++]) else out.append(c)
            }
            return out.toString()
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PhoneCodeParser> = object : Parcelable.Creator<PhoneCodeParser> {
            override fun createFromParcel(parcel: Parcel) = PhoneCodeParser(parcel.readString().orEmpty(), parcel.readString())
            override fun newArray(size: Int): Array<PhoneCodeParser?> = arrayOfNulls(size)
        }
    }
}
