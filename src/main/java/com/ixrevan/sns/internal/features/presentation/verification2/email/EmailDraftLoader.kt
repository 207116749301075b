package com.ixrevan.sns.internal.features.presentation.verification2.email

import com.ixrevan.sns.internal.features.presentation.verification2.host.VerificationHostViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/** Emits the code request flow for the e-mail, or the fallback flow when there is no e-mail. */
internal class EmailDraftLoader(
    private val viewModel: EmailViewModel
) : suspend (FlowCollector<Any?>, String?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, email: String?) {
        // The resolver must be a VerificationHostViewModel; the cast throws otherwise.
        val flow = email?.let {
            (viewModel.host as VerificationHostViewModel)
                .verificationConfig.getFlow(it)
        } ?: flowOf(null)
        collector.emitAll(flow)
    }

}
