package com.ixrevan.sns.internal.features.presentation.prooface.session

import android.graphics.RectF
import androidx.camera.core.ImageProxy
import com.ixrevan.sns.internal.features.data.model.common.AnswerType
import com.ixrevan.sns.internal.features.data.network.prooface.Liveness3dFaceRepository
import com.ixrevan.sns.internal.features.data.network.prooface.OnProgress
import com.ixrevan.sns.internal.features.data.network.prooface.OnStarted
import com.ixrevan.sns.internal.features.presentation.prooface.utils.ProofaceLogger
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Initializes a liveness session, waiting for the
 * [OnStarted] event and
 * validating session data.
 */
class SessionInitializer : LivenessSession {

    /**
     * Starts at InitialSessionState and is never changed in this class, so state observers see
     * only that value.
     */
    private val stateFlow = MutableStateFlow<SessionState>(InitialSessionState)

    /**
     * Keeps the last result, so one handed in between initSession's two waits (an OnProgress right
     * after OnStarted) is still read.
     */
    private val eventFlow =
        MutableSharedFlow<Liveness3dFaceRepository.LivenessRepositoryResult>(replay = 1)

    /**
     * Frames are never consumed during initialization.
     */
    override fun onFrame(proxy: ImageProxy, rect: RectF, factor: Float): Boolean = false

    override val state: Flow<SessionState>
        get() = stateFlow

    override suspend fun handleResult(result: Liveness3dFaceRepository.LivenessRepositoryResult) {
        eventFlow.emit(result)
    }

    /**
     * Executes the initialization phase:
     * 1. Wait for [OnStarted].
     * 2. Extract & validate sessionKey and requiredFragments.
     * 3. Wait for [OnProgress] to read session.answer.
     *
     *
     * @return [SuccessResult] with [SessionParams], or [InitFailed].
     */
    suspend fun initSession(): Any {
        // Each wait allows up to 120 seconds, so the whole phase can take up to 240 seconds.
        val startEvent = withTimeoutOrNull(TIMEOUT) {
            eventFlow.filterIsInstance<OnStarted>().first()
        } ?: run {
            ProofaceLogger.log("Init phase: OnStarted event timeout: $TIMEOUT")
            return InitFailed
        }

        val sessionData = startEvent.payload ?: run {
            ProofaceLogger.log("Init phase: session not received")
            return InitFailed
        }

        // Null, zero and negative counts all fail initialization.
        val required = sessionData.requiredFragments?.takeIf { it > 0 } ?: run {
            ProofaceLogger.log("Init phase: illegal requiredFragments: ${sessionData.requiredFragments}")
            return InitFailed
        }

        val key = sessionData.sessionKey ?: run {
            ProofaceLogger.log("Init phase: sessionKey not received")
            return InitFailed
        }

        // Null counts as enabled; only an explicit true disables calibration.
        val calibrationEnabled = sessionData.calibrationDisabled != true

        // An OnProgress that came while OnStarted was handled is the replayed last result.
        val progressEvent = withTimeoutOrNull(TIMEOUT) {
            eventFlow.filterIsInstance<OnProgress>().first()
        } ?: run {
            ProofaceLogger.log("Init phase: OnProgress event timeout: $TIMEOUT")
            return InitFailed
        }

        // Unknown answer strings map to Error; a missing payload or answer yields null, which is
        // only logged and never fails init.
        val answer = progressEvent.payload?.answer?.let { ans ->
            AnswerType.values().find { it.value == ans } ?: AnswerType.Error
        }
        ProofaceLogger.log("Init phase: session.answer: $answer")

        return SessionParams(key, calibrationEnabled, required).also {
            ProofaceLogger.log("Init phase: finished: $it")
        }.let { SuccessResult(it) }
    }

    companion object {
        private val TIMEOUT = 120.toDuration(DurationUnit.SECONDS)
    }
}
