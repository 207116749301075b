package com.ixrevan.sns.internal.features.presentation.camera.photo.document

private class StartCaptureJob(private val host: DocumentPhotoProcessor) {

    /**
     * A pending flip takes precedence; a new capture starts only when none is queued.
     */
    suspend fun run() {
        if (host.pendingFlip != null) host.processPendingFlip() else host.startCapture()
    }
}
