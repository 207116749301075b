package com.ixrevan.sns.internal.features.presentation.camera.photo.document

/** How the v1 auto-capture hint looks: no document yet, a failed check, checks under way, all checks passed. */
enum class `SNSPhotoDocumentPickerViewModel$AutoCaptureHint$State` {
    DEFAULT,
    INVALID,
    INTERMEDIATE,
    OK,
}
