/*
 * Moves the step an intro or instructions screen is resolved for through a Parcel by hand.
 * writeToParcel writes the six fields in declaration order, and CREATOR reads them back in that
 * same order, so the two must change together.
 */
package com.ixrevan.sns.internal.features.data.model.common

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

/**
 * The step (and scene) an intro/instructions screen is resolved for: step is the step name
 * ("IDENTITY", "VIDEO_IDENT", ...), scene the intro scene name.
 */
data class VerificationStep(
    val step: String,
    val scene: String? = null,
    val idDocSetType: String? = null,
    val title: String? = null,
    val isOptional: Boolean = false,
    val extras: Bundle? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(step)
        dest.writeString(scene)
        dest.writeString(idDocSetType)
        dest.writeString(title)
        // The flag is written as the int 1 or 0, and any non-zero int reads back as true.
        dest.writeInt(if (isOptional) 1 else 0)
        dest.writeBundle(extras)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VerificationStep> = object : Parcelable.Creator<VerificationStep> {
            // A null step reads back as an empty string, and extras are read with this class's
            // class loader.
            override fun createFromParcel(parcel: Parcel): VerificationStep = VerificationStep(
                step = parcel.readString().orEmpty(),
                scene = parcel.readString(),
                idDocSetType = parcel.readString(),
                title = parcel.readString(),
                isOptional = parcel.readInt() != 0,
                extras = parcel.readBundle(VerificationStep::class.java.classLoader),
            )

            override fun newArray(size: Int): Array<VerificationStep?> = arrayOfNulls(size)
        }
    }
}
