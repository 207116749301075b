package com.ixrevan.sns.internal.features.presentation.prooface.session

import com.ixrevan.sns.internal.features.data.network.prooface.Liveness3dFaceRepository
import com.ixrevan.sns.internal.features.data.network.prooface.OnCancelled
import com.ixrevan.sns.internal.features.data.network.prooface.OnCompleted
import com.ixrevan.sns.internal.features.data.network.prooface.OnError
import com.ixrevan.sns.internal.features.data.network.prooface.OnIdle
import com.ixrevan.sns.internal.features.data.network.prooface.OnMessage
import com.ixrevan.sns.internal.features.data.network.prooface.OnProgress
import com.ixrevan.sns.internal.features.data.network.prooface.OnStarted
import com.ixrevan.sns.internal.features.data.network.prooface.OnStopped

/**
 * Processes a single [Liveness3dFaceRepository.LivenessRepositoryResult]:
 * - Sends the incoming result to the session interactor for internal state updates.
 * - Based on the type of result, emits corresponding session state to the interactor's message bus
 *   (e.g. Completed, Error, Idle).
 * - Other events are forwarded only to interactor's internal processing.
 */
class LivenessResultProcessor(
    private val interactor: LivenessSessionHandler,
    private val result: Liveness3dFaceRepository.LivenessRepositoryResult
) {
    suspend fun process() {
        val messageBus = interactor.messageBus
        // Only errors, idle and completion produce a bus message; all other result types map to
        // null.
        val message = when (result) {
            is OnStopped -> null
            OnCancelled -> null
            is OnStarted -> null
            is OnError -> ErrorSessionState(result.error)
            is OnProgress -> null
            is OnMessage -> null
            OnIdle -> IdleLivenessEvent
            is OnCompleted -> CompletedSessionState(result)
        }
        if (message != null)
            // The bus message is emitted before the phase handles the result, so state observers
            // see it first.
            messageBus.state.emit(message)
        // Every result reaches the current phase, including those that produced no bus message.
        interactor.phase.handleResult(result)
    }
}
