package com.ixrevan.sns.internal.features.presentation.camera.photo.document

private class UpdateStateJob(private val host: DocumentPhotoProcessor) {

    suspend fun run() {
        host.isUpdating = true
        // Auto-capture is judged against a failed detection with SMALL size, not a real frame.
        host.stateFlow.value = host.currentState().copy(
            isInErrorState = true,
            canCapture = host.checkAutoCapture(
                CheckDetectionResult(false, CheckDetectionResult.SizeCheckResult.SMALL, false),
                false
            )
        )
    }
}
