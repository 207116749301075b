package com.ixrevan.sns.internal.features.data.network.prooface

import com.ixrevan.sns.internal.features.data.model.prooface.LivenessResponse
import com.ixrevan.sns.internal.features.data.model.prooface.SegmentData
import com.ixrevan.sns.internal.features.data.model.prooface.SessionConfig
import okhttp3.WebSocket

/**
 * The liveness session's socket: sends face segments and reports the server's events as
 * [LivenessRepositoryResult]s. An abstract class rather than an interface, as Java callers set
 * [webSocket] as a field.
 */
abstract class Liveness3dFaceRepository {
    /** The open socket; closing the session closes it and clears this. */
    @JvmField
    var webSocket: WebSocket? = null

    abstract suspend fun send(segment: SegmentData)

    /** An event of the liveness socket. */
    sealed interface LivenessRepositoryResult
}

/** The socket is open and no session started yet. */
data object OnIdle : Liveness3dFaceRepository.LivenessRepositoryResult

/** The server started the session. */
data class OnStarted(val payload: SessionConfig?) : Liveness3dFaceRepository.LivenessRepositoryResult

/** An answer of the server to the face segments. */
sealed interface FaceResult : Liveness3dFaceRepository.LivenessRepositoryResult

/** The server answered a segment; the session goes on. */
data class OnProgress(val payload: LivenessResponse?) : FaceResult

/** How the server ended a session (CompletedSessionState). */
sealed interface SessionResult

/** The server finished the session with its last answer. */
data class OnCompleted(val payload: LivenessResponse?) : FaceResult, SessionResult

/** A message of the server that is not a session event. */
data class OnMessage(val text: String) : Liveness3dFaceRepository.LivenessRepositoryResult

/** The socket failed. */
data class OnError(val error: Throwable) : Liveness3dFaceRepository.LivenessRepositoryResult

/** The server closed the socket with [code] and [reason]. */
data class OnStopped(val code: Int, val reason: String) : Liveness3dFaceRepository.LivenessRepositoryResult

/** The session was cancelled on this side. */
data object OnCancelled : Liveness3dFaceRepository.LivenessRepositoryResult
