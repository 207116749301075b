/*
 * One step of the shutter loop: a pending flip is handled first, and a new capture starts only
 * when no flip is pending.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

/** The v2 shutter loop's step ([DocumentPhotoProcessor.signalChannel]). */
internal suspend fun DocumentPhotoProcessor.startCaptureJob() = StartCaptureJob(this).run()

private class StartCaptureJob(private val host: DocumentPhotoProcessor) {

    suspend fun run() {
        if (host.pendingFlip != null) host.processPendingFlip() else host.startCapture()
    }
}
