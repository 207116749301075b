package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import kotlin.coroutines.Continuation

/** Auto capture looks for the document ([photoCheckCoroutine]): the progress shows until it takes a frame. */
internal class SetPendingState : Function2<CameraViewState, Continuation<CameraViewState>, Any?> {
    override fun invoke(state: CameraViewState, continuation: Continuation<CameraViewState>): Any? =
        state.copy(showTakePictureProgress = true)
}

/** Manual capture ([setAutoCaptureCoroutine]): no progress until the shutter is pressed. */
internal class SetReadyState : Function2<CameraViewState, Continuation<CameraViewState>, Any?> {
    override fun invoke(state: CameraViewState, continuation: Continuation<CameraViewState>): Any? =
        state.copy(showTakePictureProgress = false)
}
