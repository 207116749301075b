/*
 * The two outcomes of handling a frame: RELEASED or TAKEN.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

internal enum class `SNSPhotoDocumentPickerViewModel2$FrameHandleResult` {
    RELEASED,
    TAKEN,
}
