package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.core.presentation.base.ViewError

/**
 * Only switch is required; every other part of the state may be null.
 */
internal data class DocumentCaptureViewState(
    val videoCapture: VideoCapture?,
    val switch: AutoManualSwitch,
    val autoCaptureHint: AutoCaptureHint?,
    val frameHint: FrameHint?,
    val error: ViewError?
    /** v2: the server refused the pages ([UpdateStateJob]); the shutter takes pictures while [canCapture]. */
    , val isInErrorState: Boolean = false,
    val canCapture: Boolean = true,
) : BaseViewState()
