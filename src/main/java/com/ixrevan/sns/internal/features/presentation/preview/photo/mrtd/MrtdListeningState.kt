/*
 * Layout state for the listening step that holds a title, a subtitle and a cancel label, each of
 * which may be null.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd

internal data class MrtdListeningState(
    @JvmField
    val title: CharSequence?,
    @JvmField
    val subtitle: CharSequence?,
    @JvmField
    val actionCancel: CharSequence?,
) : MrtdLayoutUpdate() {
    override fun toString(): String = "Listening(title=$title, subtitle=$subtitle, actionCancel=$actionCancel)"
}
