/*
 * Suspending extension that calls processFrame once on the given processor.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

internal suspend fun DocumentPhotoProcessor.`captureFrame`() {
    processFrame()
}
