package com.ixrevan.sns.internal.features.presentation.prooface.session

import android.graphics.Bitmap
import android.util.Size
import com.ixrevan.sns.internal.features.data.model.common.AnswerType

/** The session has not started yet. */
object InitialState : SessionState

/** [InitialState] under the name SessionInitializer gives it. */
val InitialSessionState: InitialState get() = InitialState

/** Calibration has not asked for an exposure yet. */
object CalibrationIdle : SessionState

/** The server reports the session idle (socket open, nothing started). */
object IdleLivenessEvent : SessionState

/** What the session's init phase gives: [SuccessResult] or [InitFailed]. */
interface DetectionState

/** The session could not be started (no start, no key, no fragment count). */
object InitFailed : DetectionState

/** How a session ended: [CompletedSessionState] or [ErrorSessionState]. */
typealias SessionOutcome = SessionState

/** What the gathering screen shows. */
sealed interface State : SessionState

object NoFace : State, FrameEvent
object Dark : State, FrameEvent
object Blurred : State, FrameEvent
object Processing : State, FrameEvent

/** Gathering goes on: the last frame's verdict and the server's last answer. */
data class InProgress(val frame: FrameEvent, val answer: AnswerType) : State

/** All segments are sent: a small mirrored picture of the last face; [flag]: the sender is still busy. */
data class Completed(@JvmField val blurredImage: Bitmap?, val flag: Boolean) : State

/** What became of a face segment offered to the sender: [Progress], [LimitReached] or [NetworkEventMarker]. */
typealias SendSegment = Any

/** All segments the session needs are sent. */
object LimitReached

/** Too soon after the last segment. */
object NetworkEventMarker

/** A face segment to encode and send: [isDebug] marks the occasional not-aligned frame sent for the server's statistics. */
data class SegmentInput(val bitmap: Bitmap, val size: Size, val label: String, val isDebug: Boolean)

/** Data sent once, with the first segment (device integrity, calibration). */
class SegmentMeta(val payload: Map<String, Any>?)


/** What a [SegmentSender] encodes its segments with. */
class SegmentDependencies(@JvmField val encoder: com.ixrevan.sns.internal.features.data.network.prooface.SegmentEncoder)
