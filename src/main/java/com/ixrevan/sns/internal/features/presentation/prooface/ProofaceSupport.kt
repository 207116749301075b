package com.ixrevan.sns.internal.features.presentation.prooface

import com.ixrevan.sns.R
import com.ixrevan.sns.internal.core.presentation.camera.CameraSession
import com.ixrevan.sns.internal.features.presentation.prooface.session.Blurred
import com.ixrevan.sns.internal.features.presentation.prooface.session.Dark
import com.ixrevan.sns.internal.features.presentation.prooface.session.FrameEvent
import com.ixrevan.sns.internal.features.presentation.prooface.session.NoFace
import com.ixrevan.sns.internal.features.presentation.prooface.session.Processing
import com.ixrevan.sns.internal.features.presentation.prooface.utils.DebugLog

/** The camera's exposure, as the liveness calibration reads it from the camera's state. */
class CameraExposure(val cameraSession: CameraSession)

/** Reports failures of the liveness screen that do not end the session. */
object ProofaceErrorHandler {
    fun report(t: Throwable) = DebugLog.report(t)
}

/** The liveness screen's texts. */
class ProoFaceResources {
    /** The hint (string resource) for the last frame's verdict. */
    fun hint(frame: FrameEvent): Int = when (frame) {
        NoFace -> R.string.sns_prooface_hint_noFace
        Dark -> R.string.sns_prooface_hint_dark
        Blurred -> R.string.sns_prooface_hint_blurred
        Processing -> R.string.sns_prooface_hint_processing
        else -> R.string.sns_prooface_hint_starting
    }
}
