/*
 * Starts the camera on the interactor from an event typed as the general CameraEvent.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import com.ixrevan.sns.internal.core.presentation.camera.CameraEvent
import com.ixrevan.sns.internal.core.presentation.camera.CameraStartedEvent

internal class StartCameraCoroutine(
    private val viewModel: CaptureInteractor,
    private val camera: CameraEvent
) {

    suspend operator fun invoke() {
        // The event must be a CameraStartedEvent; any other CameraEvent makes this cast throw
        // ClassCastException.
        viewModel.startCamera(camera as CameraStartedEvent)
    }
}
