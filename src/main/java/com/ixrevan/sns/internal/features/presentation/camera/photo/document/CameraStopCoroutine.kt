/*
 * Suspends until the interactor's stop() returns, the counterpart of startCamera.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

internal suspend fun CaptureInteractor.stopCamera() {
    stop()
}
