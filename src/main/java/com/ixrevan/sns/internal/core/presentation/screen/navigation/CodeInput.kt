/*
 * Navigation destination for entering a verification code. It carries the identifier and its type
 * through a Parcel and compares by both fields.
 */
package com.ixrevan.sns.internal.core.presentation.screen.navigation

import android.os.Parcel
import com.ixrevan.sns.internal.features.data.model.common.ValidationIdentifierType

internal class CodeInput(val identifier: String, val verificationType: ValidationIdentifierType) : ScreenDestination {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The type writes itself after the identifier string, so ValidationResultCreator must read
     * them back in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(identifier)
        verificationType.writeToParcel(dest, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CodeInput) return false
        if (identifier != other.identifier) return false
        return if (verificationType != other.verificationType) false else true
    }

    /**
     * Built from the same two fields as equals, so equal destinations share a hash and can be
     * matched in sets or maps.
     */
    override fun hashCode(): Int {
        var result = identifier.hashCode()
        result = 31 * result + verificationType.hashCode()
        return result
    }

    override fun toString(): String {
        return "CodeInput(identifier=$identifier, verificationType=$verificationType)"
    }

    companion object {

        @JvmField
        val CREATOR = ValidationResultCreator()
    }
}
