/*
 * Describes one file slot: its picked document, if any, plus optional, clickable and enabled
 * flags.
 */
package com.ixrevan.sns.internal.features.presentation.paymentmethod.upload

import com.ixrevan.sns.internal.features.domain.documents.DocumentItem

internal data class FileState(
    val doc: DocumentItem?,
    val isOptional: Boolean,
    val isClickable: Boolean,
    val isEnabled: Boolean = true,
) {
    override fun toString(): String {
        return "FileState(doc=$doc, isEnabled=$isEnabled, isOptional=$isOptional, isClickable=$isClickable)"
    }

    /**
     * Mixes all four properties with a 31 multiplier, a null doc counting as 0, so equal states
     * hash equally.
     */
    override fun hashCode(): Int {
        var result = doc?.hashCode() ?: 0
        result = result * 31 + isEnabled.hashCode()
        result = result * 31 + isOptional.hashCode()
        result = result * 31 + isClickable.hashCode()
        return result
    }
}
