/*
 * Resuming awaits the interactor's start(), the same call startCamera makes.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

internal suspend fun CaptureInteractor.resumeCamera() {
    start()
}
