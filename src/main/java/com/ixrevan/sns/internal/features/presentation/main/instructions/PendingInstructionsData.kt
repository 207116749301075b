/*
 * Parcelable record of the step, the payload and the optional request key that resolveInstructions
 * saves to saved state while instructions are displayed. executeAfterInstructionsAction reads it
 * back to build an outcome. writeToParcel and CREATOR must keep the same field order: step,
 * payload, key.
 */
package com.ixrevan.sns.internal.features.presentation.main.instructions

import android.os.Parcel
import android.os.Parcelable

import com.ixrevan.sns.internal.features.data.model.common.VerificationStep

internal data class PendingInstructionsData(
    val introParams: VerificationStep,
    val payload: Parcelable,
    val instructionsRequestKey: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The step is written inline through its own writeToParcel, matching the
        // VerificationStep.CREATOR read below.
        introParams.writeToParcel(dest, flags)
        dest.writeParcelable(payload, flags)
        dest.writeString(instructionsRequestKey)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PendingInstructionsData> = object : Parcelable.Creator<PendingInstructionsData> {
            override fun createFromParcel(parcel: Parcel): PendingInstructionsData {
                return PendingInstructionsData(
                    introParams = VerificationStep.CREATOR.createFromParcel(parcel),
                    payload = parcel.readParcelable<Parcelable>(PendingInstructionsData::class.java.classLoader)!!,
                    instructionsRequestKey = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<PendingInstructionsData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
