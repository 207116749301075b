/*
 * Suspends until the interactor's start() returns; resumeCamera makes this same call.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

internal suspend fun CaptureInteractor.startCamera() {
    start()
}
