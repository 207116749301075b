/*
 * Holds the auto-capture hint text, a loading flag and a state, defaulting to empty, false and
 * DEFAULT.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

data class AutoCaptureHint(
    val hint: String = "",
    val loading: Boolean = false,
    val state: `SNSPhotoDocumentPickerViewModel$AutoCaptureHint$State` =
        `SNSPhotoDocumentPickerViewModel$AutoCaptureHint$State`.DEFAULT
)
