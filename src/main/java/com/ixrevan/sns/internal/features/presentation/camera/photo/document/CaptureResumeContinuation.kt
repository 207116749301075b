package com.ixrevan.sns.internal.features.presentation.camera.photo.document

internal suspend fun DocumentPhotoProcessor.`resumeCapture`() {
    // A pending photo is processed before the main processor starts again
    if (hasPendingPhoto()) {
        processPhoto()
    }
    // The main processor restarts whether or not a photo was pending.
    startMainProcessor()
}
