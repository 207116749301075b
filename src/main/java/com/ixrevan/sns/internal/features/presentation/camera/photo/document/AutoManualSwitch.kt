/*
 * Holds an auto flag, two text labels and a visibility flag, all nullable.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

internal data class AutoManualSwitch(
    val auto: Boolean?,
    val autoText: CharSequence?,
    val manualText: CharSequence?,
    val visible: Boolean?
)
