/*
 * The four outcomes of a photo check: skipped, focusing, waiting or captured.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

internal enum class `SNSPhotoDocumentPickerViewModel2$PhotoCheckResult` {
    SKIPPED,
    FOCUSING,
    WAITING,
    CAPTURED
}
