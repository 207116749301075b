package com.ixrevan.sns.internal.features.data.model.common

import android.os.Parcel
import android.os.Parcelable

/**
 * An idDocSetType as the server names it ("IDENTITY", "SELFIE", "PHONE_VERIFICATION", ...),
 * possibly with a suffix ("IDENTITY2"), so the kind checks match by prefix.
 */
data class StepTypeValue(@JvmField val value: String) : Parcelable {

    /** Java callers read the value both as the field and through its getter. */
    fun getValue(): String = value

    /** The idDocSetType itself ([value]), as the geo submit reports errors under it. */
    val idDocSetType: String get() = value

    fun isApplicantData(): Boolean = value.startsWith("APPLICANT_DATA")

    fun isIdentity(): Boolean = value.startsWith("IDENTITY")

    fun isProofOfResidence(): Boolean = value.startsWith("PROOF_OF_RESIDENCE")

    fun isSelfieHacksDetection(): Boolean = value.startsWith("SELFIE")

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    companion object : StepTypeValueCompanion() {
        @JvmStatic
        fun fromValue(value: String): StepTypeValue = StepTypeValueCompanion.fromValue(value)

        @JvmField
        val CREATOR: Parcelable.Creator<StepTypeValue> = object : Parcelable.Creator<StepTypeValue> {
            override fun createFromParcel(parcel: Parcel): StepTypeValue = StepTypeValue(parcel.readString().orEmpty())
            override fun newArray(size: Int): Array<StepTypeValue?> = arrayOfNulls(size)
        }
    }
}
