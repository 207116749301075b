/*
 * Suspending extension that only forwards to the interactor's capture call.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

internal suspend fun CaptureInteractor.`startCapture`() {
    capture()
}
