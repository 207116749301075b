/*
 * Navigation destination for showing instructions of one step and scene, optionally narrowed by
 * document type and country code. It is parceled field by field and compared by value, so two
 * instances with the same four strings count as the same screen.
 */
package com.ixrevan.sns.internal.core.presentation.screen.navigation

import android.os.Parcel
import com.ixrevan.sns.internal.core.presentation.screen.navigation.ScreenParamsCreator as InstructionsCreator

internal class Instructions(
    val step: String,
    val scene: String,
    val documentType: String?,
    val countryCode: String?
) : ScreenDestination {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nullable fields go through writeString, which accepts null. The creator must read all four
     * strings in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(step)
        dest.writeString(scene)
        dest.writeString(documentType)
        dest.writeString(countryCode)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Instructions) return false
        if (step != other.step) return false
        if (scene != other.scene) return false
        if (documentType != other.documentType) return false
        if (countryCode != other.countryCode) return false
        return true
    }

    /**
     * A null field adds 0 before the next multiply by 31. For example, documentType and
     * countryCode both null still hash differently from non-null values that compare unequal.
     */
    override fun hashCode(): Int {
        var result = step.hashCode()
        result = 31 * result + scene.hashCode()
        result = 31 * result + (documentType?.hashCode() ?: 0)
        result = 31 * result + (countryCode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Instructions(step=$step, scene=$scene, documentType=$documentType, countryCode=$countryCode)"
    }

    companion object {

        @JvmField
        val CREATOR = InstructionsCreator()
    }
}
