package com.ixrevan.sns.internal.features.presentation.camera

import kotlinx.coroutines.flow.StateFlow

/**
 * What a capture screen shows around the preview: the camera, whether the shutter is enabled, the take-picture
 * progress, the tilt prompt and a hint line. Also called CameraScreenState in the v1 reducers.
 */
data class CameraState2(
    val showCamera: Boolean = true,
    val captureEnabled: Boolean = false,
    val showTakePictureProgress: Boolean = false,
    val showTiltPrompt: Boolean = false,
    val hint: CharSequence? = null,
) {
    companion object {
        /** The reducers' copy: a set bit of [mask] (bit i for argument i + 1) keeps that field. */
        @JvmStatic
        fun `copy$default`(
            state: CameraState2, showCamera: Boolean, captureEnabled: Boolean, showTakePictureProgress: Boolean,
            showTiltPrompt: Boolean, hint: CharSequence?, mask: Int,
        ) = CameraState2(
            if (mask and 1 != 0) state.showCamera else showCamera,
            if (mask and 2 != 0) state.captureEnabled else captureEnabled,
            if (mask and 4 != 0) state.showTakePictureProgress else showTakePictureProgress,
            if (mask and 8 != 0) state.showTiltPrompt else showTiltPrompt,
            if (mask and 16 != 0) state.hint else hint,
        )
    }
}

/** The title a camera screen shows over the preview (null: none). */
data class CameraTitleState(val text: String?)

/** A camera screen's view model part that gives its title; also called CameraStateProvider. */
interface CameraStateHolder {
    val state: StateFlow<CameraTitleState?>
}
