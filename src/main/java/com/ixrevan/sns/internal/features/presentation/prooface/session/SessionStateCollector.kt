package com.ixrevan.sns.internal.features.presentation.prooface.session

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

/**
 * Forwards the state flow of the current [LivenessSession], or nothing while there is no session.
 */
internal class SessionStateCollector : suspend (FlowCollector<SessionState>, LivenessSession?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<SessionState>, session: LivenessSession?) {
        // A null session completes at once without emitting. Otherwise this suspends until that
        // session's state flow completes.
        collector.emitAll(session?.state ?: emptyFlow())
    }
}
