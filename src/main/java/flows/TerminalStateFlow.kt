package flows

import com.ixrevan.sns.internal.features.presentation.prooface.session.SessionBaseMarker
import com.ixrevan.sns.internal.features.presentation.prooface.session.SessionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

/**
 * A flow operator over [upstream], chosen by [kind] (merged operator class). Kind 2: the terminal
 * states of a liveness session's state bus (completed or failed, [SessionBaseMarker]); the empty
 * bus (null) and the states a session passes through are skipped.
 */
class TerminalStateFlow(private val upstream: Flow<Any?>, private val kind: Int) : Flow<SessionState> {
    override suspend fun collect(collector: FlowCollector<SessionState>) = when (kind) {
        2 -> upstream.filterIsInstance<SessionBaseMarker>().collect(collector)
        else -> error("Unknown kind $kind")
    }
}
