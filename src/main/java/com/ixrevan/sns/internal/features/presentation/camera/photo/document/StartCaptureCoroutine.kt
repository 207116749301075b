/*
 * Suspending wrapper around the processor's startCapture.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

internal suspend fun DocumentPhotoProcessor.startCaptureCoroutine() {
    startCapture()
}
