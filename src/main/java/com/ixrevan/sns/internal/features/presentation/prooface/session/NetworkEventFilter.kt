package com.ixrevan.sns.internal.features.presentation.prooface.session

import com.ixrevan.sns.internal.features.data.network.prooface.OnStarted
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps only [OnStarted] events from the network flow via [emit].
 */
class NetworkEventFilter(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Every other value, including null, is dropped and never reaches the downstream
        // collector.
        if (value is OnStarted) downstream.emit(value)
    }
}
