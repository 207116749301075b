package com.ixrevan.sns.internal.features.presentation.prooface.session

import com.ixrevan.sns.internal.core.domain.facedetector.CompositeFaceDetector

/**
 * The session's face detection as a phase is handed it: the session's [detector]. The calibration
 * phase (CalibrationController) takes it but reads the frames' exposure only.
 */
internal class DetectFaceContinuation(val detector: CompositeFaceDetector)
