/*
 * Suspends for two seconds, then dispatches StatusTimeout through the host view model's event
 * handler; cancelling the calling coroutine during the delay prevents the dispatch.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.status

import com.ixrevan.sns.internal.features.presentation.verification2.host.StatusTimeout
import com.ixrevan.sns.internal.features.presentation.verification2.host.VerificationHostViewModel
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

internal class DelayedStatusUpdate(private val viewModel: VerificationResultViewModel) {
    suspend operator fun invoke() {
        delay(2000.milliseconds)
        // Throws ClassCastException unless the host is a VerificationHostViewModel.
        val host = viewModel.host as VerificationHostViewModel
        host.eventHandler.dispatchRequestEvent(StatusTimeout)
    }
}
