package com.ixrevan.sns.internal.features.presentation.prooface.session

import kotlinx.coroutines.flow.first

internal class AwaitTerminalStateReference(
    private val receiver: SessionStateHolder
) : suspend () -> SessionState {
    /**
     * This suspends until the receiver's state holds a terminal state (completed or error), and returns that
     * state.
     */
    override suspend fun invoke(): SessionState =
        receiver.state.first { it is SessionBaseMarker } as SessionState
}
