/*
 * Suspends until TerminalStateFlow, built over the holder's state with argument 2, yields its
 * first state, and returns that state.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session

import flows.TerminalStateFlow
import kotlinx.coroutines.flow.first

internal class AwaitTerminalStateReference(
    private val receiver: SessionStateHolder
) : suspend () -> SessionState {
    override suspend fun invoke(): SessionState =
        TerminalStateFlow(receiver.state, 2).first()
}
