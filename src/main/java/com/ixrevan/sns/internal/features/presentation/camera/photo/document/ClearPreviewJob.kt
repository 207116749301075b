/*
 * Waits two seconds in the calling coroutine and then clears the host's recording interruption;
 * the extension function below is the entry point that builds and runs the job.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import kotlinx.coroutines.delay

private class ClearPreviewJob(private val host: CaptureInteractor) {

    suspend fun run() {
        // delay is cancellable, so if the coroutine is cancelled during these two seconds, the
        // interruption is never cleared.
        delay(2000)
        host.recordingInterruption = null
    }
}

/** The recording interruption shown goes after 2 s ([ClearPreviewJob]). */
internal suspend fun CaptureInteractor.clearRecordingInterruption() = ClearPreviewJob(this).run()
