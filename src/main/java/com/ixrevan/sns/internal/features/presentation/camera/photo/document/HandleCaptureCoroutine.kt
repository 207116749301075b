/*
 * Adapts a generic CameraEvent to handleCapture by casting it to CameraCaptureEvent.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import com.ixrevan.sns.internal.core.presentation.camera.CameraCaptureEvent
import com.ixrevan.sns.internal.core.presentation.camera.CameraEvent

internal suspend fun DocumentPhotoProcessor.handleCaptureCoroutine(event: CameraEvent) {
    // Callers must pass a CameraCaptureEvent, because any other event fails this cast with
    // ClassCastException.
    handleCapture(event as CameraCaptureEvent)
}
