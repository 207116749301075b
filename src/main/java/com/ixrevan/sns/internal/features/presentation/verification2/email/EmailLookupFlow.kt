/*
 * Feeds a collector the latest-attempt store's flow filtered to the given e-mail, taken from the
 * host view model's step callback. With no e-mail it emits a single null instead.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.email

import com.ixrevan.sns.internal.features.presentation.verification2.host.FilteredAttemptFlow
import com.ixrevan.sns.internal.features.presentation.verification2.host.VerificationHostViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/** Emits the attempts for the e-mail, or the fallback flow when there is no e-mail. */
internal class EmailLookupFlow(
    private val viewModel: EmailViewModel
) : suspend (FlowCollector<Any?>, String?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, email: String?) {
        // The cast throws if the host is not a VerificationHostViewModel.
        val flow = email?.let {
            FilteredAttemptFlow(
                (viewModel.host as VerificationHostViewModel).stepCallback.latestAttemptStore,
                it
            )
        } ?: flowOf(null)
        // emitAll suspends until the chosen flow completes.
        collector.emitAll(flow)
    }

}
