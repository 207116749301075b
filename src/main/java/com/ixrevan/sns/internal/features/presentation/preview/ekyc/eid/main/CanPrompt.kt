/*
 * EidState that prompts for CAN entry and flags whether the previous entry was wrong, with
 * hand-written Parcelable support to write and read both fields.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main

import android.os.Parcel
import android.os.Parcelable

internal data class CanPrompt(
    val action: EidAction,
    val wrongCan: Boolean = false
) : EidState() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(action, flags)
        // The boolean is stored as an int, 1 or 0, and createFromParcel must read the fields in
        // this same order, action first.
        parcel.writeInt(if (wrongCan) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CanPrompt> {
        override fun createFromParcel(parcel: Parcel): CanPrompt {
            // The !! throws if the parcel held no action, because action is non-null.
            return CanPrompt(
                parcel.readParcelable<EidAction>(EidAction::class.java.classLoader)!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CanPrompt?> {
            return arrayOfNulls(size)
        }
    }
}
