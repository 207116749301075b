/*
 * Auto-capture hint model: text, loading flag and state, defaulting to empty, false and DEFAULT.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

internal data class AutoCaptureHint2(
    val hint: String = "",
    val loading: Boolean = false,
    val state: `SNSPhotoDocumentPickerViewModel2$AutoCaptureHint$State` = `SNSPhotoDocumentPickerViewModel2$AutoCaptureHint$State`.DEFAULT
)
