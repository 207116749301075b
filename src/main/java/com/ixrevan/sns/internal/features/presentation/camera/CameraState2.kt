package com.ixrevan.sns.internal.features.presentation.camera

import kotlinx.coroutines.flow.StateFlow

/**
 * What a capture screen shows around the preview: the camera, whether the shutter is enabled, the take-picture
 * progress, the tilt prompt and a hint line. The v1 capture's state; [CameraState2] is the v2's.
 */
open class CameraScreenState(
    val showCamera: Boolean = true,
    val captureEnabled: Boolean = false,
    val showTakePictureProgress: Boolean = false,
    val showTiltPrompt: Boolean = false,
    val hint: CharSequence? = null,
) {
    open fun copy(
        showCamera: Boolean = this.showCamera,
        captureEnabled: Boolean = this.captureEnabled,
        showTakePictureProgress: Boolean = this.showTakePictureProgress,
        showTiltPrompt: Boolean = this.showTiltPrompt,
        hint: CharSequence? = this.hint,
    ) = CameraScreenState(showCamera, captureEnabled, showTakePictureProgress, showTiltPrompt, hint)

    override fun equals(other: Any?) = other is CameraScreenState && other.javaClass == javaClass &&
        other.showCamera == showCamera && other.captureEnabled == captureEnabled &&
        other.showTakePictureProgress == showTakePictureProgress && other.showTiltPrompt == showTiltPrompt && other.hint == hint

    override fun hashCode() = listOf(showCamera, captureEnabled, showTakePictureProgress, showTiltPrompt, hint).hashCode()

    override fun toString() = "${javaClass.simpleName}(showCamera=$showCamera, captureEnabled=$captureEnabled, " +
        "showTakePictureProgress=$showTakePictureProgress, showTiltPrompt=$showTiltPrompt, hint=$hint)"

    companion object {
        /** The reducers' copy: a set bit of [mask] (bit i for argument i + 1) keeps that field. */
        @JvmStatic
        fun `copy$default`(
            state: CameraScreenState, showCamera: Boolean, captureEnabled: Boolean, showTakePictureProgress: Boolean,
            showTiltPrompt: Boolean, hint: CharSequence?, mask: Int,
        ): CameraScreenState = state.copy(
            if (mask and 1 != 0) state.showCamera else showCamera,
            if (mask and 2 != 0) state.captureEnabled else captureEnabled,
            if (mask and 4 != 0) state.showTakePictureProgress else showTakePictureProgress,
            if (mask and 8 != 0) state.showTiltPrompt else showTiltPrompt,
            if (mask and 16 != 0) state.hint else hint,
        )
    }
}

/** The v2 capture's (and the photo screens') [CameraScreenState]. */
class CameraState2(
    showCamera: Boolean = true,
    captureEnabled: Boolean = false,
    showTakePictureProgress: Boolean = false,
    showTiltPrompt: Boolean = false,
    hint: CharSequence? = null,
) : CameraScreenState(showCamera, captureEnabled, showTakePictureProgress, showTiltPrompt, hint) {
    override fun copy(
        showCamera: Boolean, captureEnabled: Boolean, showTakePictureProgress: Boolean, showTiltPrompt: Boolean, hint: CharSequence?,
    ) = CameraState2(showCamera, captureEnabled, showTakePictureProgress, showTiltPrompt, hint)

    companion object {
        @JvmStatic
        fun `copy$default`(
            state: CameraState2, showCamera: Boolean, captureEnabled: Boolean, showTakePictureProgress: Boolean,
            showTiltPrompt: Boolean, hint: CharSequence?, mask: Int,
        ) = CameraScreenState.`copy$default`(state, showCamera, captureEnabled, showTakePictureProgress, showTiltPrompt, hint, mask) as CameraState2
    }
}

/** The title a camera screen shows over the preview (null: none). */
data class CameraTitleState(val text: String?)

/** A camera screen's view model part that gives its title. */
interface CameraStateHolder {
    val state: StateFlow<CameraTitleState?>
}
