/*
 * Wraps the handler's executeSessionSteps as a suspend function value returning its
 * SessionOutcome.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session

internal class SessionStepsReference(
    private val receiver: LivenessSessionHandler
) : suspend () -> SessionOutcome {
    override suspend fun invoke(): SessionOutcome =
        receiver.executeSessionSteps()
}
