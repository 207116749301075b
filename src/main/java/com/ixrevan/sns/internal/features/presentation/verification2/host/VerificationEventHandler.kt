/*
 * Turns host requests and code-screen markers into view model events. Only CollectDataFlow does
 * asynchronous work, and it is launched in viewModelScope so it stops when the view model is
 * cleared.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.host

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class VerificationEventHandler(
    private val viewModel: VerificationHostViewModel
) {
    fun dispatchRequestEvent(event: HostResult) {
        when (event) {
            FinishRequest -> viewModel.fireEvent(Finished)
            CancelledResult.instance -> viewModel.fireEvent(Cancelled)
            CollectDataFlow -> {
                viewModel.viewModelScope.launch {
                    DataFlowFinishCollector(viewModel).collect()
                }
            }
        }
    }

    fun dispatchCodeEvent(event: VerificationHostMarker) {
        when (event) {
            // Submitting becomes Closed and Idle becomes Errored; the host fragment's handleEvent
            // turns these into results 2 and 4.
            Submitting -> viewModel.fireEvent(Closed)
            Idle -> viewModel.fireEvent(Errored)
        }
    }
}
