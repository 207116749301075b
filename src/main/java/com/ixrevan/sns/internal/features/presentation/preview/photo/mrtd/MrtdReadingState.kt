/*
 * Layout state for an active read that holds a title, a subtitle, a cancel label and an integer
 * progress value, and toString prints all four.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd

internal data class MrtdReadingState(
    @JvmField
    val title: CharSequence?,
    @JvmField
    val subtitle: CharSequence?,
    @JvmField
    val actionCancel: CharSequence?,
    @JvmField
    val progress: Int,
) : MrtdLayoutUpdate() {
    override fun toString(): String =
        "Reading(title=$title, subtitle=$subtitle, actionCancel=$actionCancel, progress=$progress)"
}
