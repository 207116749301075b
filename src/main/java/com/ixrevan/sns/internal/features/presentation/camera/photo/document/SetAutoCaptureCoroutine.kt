/*
 * Leaves capture mode and applies the ready state.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

internal suspend fun CaptureInteractor.setAutoCaptureCoroutine(enabled: Boolean) {
    capturing = false

    updateState(transform = SetReadyState())

    // The switch is shown only when enabled, and is applied to the photo state awaited here.
    stateFlow.value = awaitPhotoState().run {
        copy(switchState = switchState.copy(visible = enabled))
    }
}
