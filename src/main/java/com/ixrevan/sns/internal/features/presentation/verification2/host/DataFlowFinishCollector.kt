/*
 * Waits for the host view model's first data-flow value. It ends the flow with a success
 * completion when that value's status is Approved, and with an empty completion otherwise.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.host

import com.ixrevan.sns.core.data.model.SNSCompletionResult
import com.ixrevan.sns.internal.core.common.EmptyCompletion
import com.ixrevan.sns.internal.core.common.SuccessCompletion
import com.ixrevan.sns.internal.features.data.model.common.Approved
import kotlinx.coroutines.flow.first

internal class DataFlowFinishCollector(
    private val viewModel: VerificationHostViewModel
) {
    suspend fun collect() {
        // first() suspends until a value arrives and throws if the flow completes without one, in
        // which case finish is never called.
        val approved = viewModel.dataFlow.first().status is Approved
        viewModel
            .finish(if (approved) SuccessCompletion(SNSCompletionResult.SuccessTermination) else EmptyCompletion)
    }
}
