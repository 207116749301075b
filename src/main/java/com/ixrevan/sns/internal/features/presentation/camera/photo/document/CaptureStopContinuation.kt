/*
 * Suspending extension that only forwards to the processor's stop call.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

internal suspend fun DocumentPhotoProcessor.`stopCapture`() {
    stop()
}
