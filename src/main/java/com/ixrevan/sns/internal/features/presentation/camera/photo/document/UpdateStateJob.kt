/*
 * Marks the processor as updating and replaces its state flow value with a copy of the current
 * state, flagged as an error state.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

/** The v2 state after the server refused the pages ([DocumentPhotoProcessor.onRefused]). */
internal suspend fun DocumentPhotoProcessor.updateStateJob() = UpdateStateJob(this).run()

private class UpdateStateJob(private val host: DocumentPhotoProcessor) {

    suspend fun run() {
        host.isUpdating = true
        host.stateFlow.value = host.currentState().copy(
            isInErrorState = true,
            canCapture = host.checkAutoCapture(
                CheckDetectionResult(false, CheckDetectionResult.SizeCheckResult.SMALL, false),
                false
            )
        )
    }
}
