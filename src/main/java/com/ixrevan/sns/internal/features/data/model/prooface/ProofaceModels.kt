package com.ixrevan.sns.internal.features.data.model.prooface

import kotlinx.serialization.Serializable

/** One calibration frame: the camera exposure it was taken at, its brightness level and mean colour ("#RRGGBB"). */
@Serializable
data class FaceSample(val exposure: Float, val level: Float, val hex: String)

/** A calibration frame as the calibration's frame flow carries it (SegmentEmitter). */
typealias CalibrationFrame = FaceSample

/** The calibration sample under the name CalibrationController gives it. */
typealias PendingInstructionsData = FaceSample

/** The camera calibration sent with a liveness session: "ok"/"fail" (or a fixed status) and its frames. */
@Serializable
data class CalibrationResult(val statusCode: String, val items: List<FaceSample>) {
    companion object {
        /** Calibration is turned off for the session. */
        val DISABLED = CalibrationResult("disabled", emptyList())

        /** The camera has no exposure range to probe. */
        val ZERO = CalibrationResult("zero", emptyList())
    }
}

/** One face segment ready to be sent over the liveness socket: its encoded message. */
data class SegmentData(val payload: String)

/** How face segments are sent in a session (the sender's own settings; none are read yet). */
class SegmentSettings

/** A liveness session as the server starts it. */
@Serializable
data class SessionConfig(
    val sessionKey: String? = null,
    val requiredFragments: Int? = null,
    val calibrationDisabled: Boolean? = null,
)

/** The server's answer to a face segment: an AnswerType value. */
@Serializable
data class LivenessResponse(val answer: String? = null)
