/*
 * Puts the interactor into capture mode, applies the pending state, then publishes a photo state
 * with the auto-capture switch on and shown and a hint built from a starting detection.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

internal suspend fun CaptureInteractor.photoCheckCoroutine() {
    capturing = true

    updateState(transform = SetPendingState())

    val value = stateFlow.value

    // The switch is taken from the flow before awaitPhotoState suspends, so the published state
    // keeps this snapshot's switch.
    val switchState = value.switchState.copy(auto = true, visible = true)

    val photoState = awaitPhotoState()

    // The hint comes from a detection with both flags false and SMALL size.
    val autoCaptureHint = applyDetection(
        CheckDetectionResult(
            false,
            CheckDetectionResult.SizeCheckResult.SMALL,
            false,
        ),
        false,
    )

    stateFlow.value = photoState.copy(
        switchState = switchState,
        autoCaptureHint = autoCaptureHint,
    )
}
