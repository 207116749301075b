/*
 * Passes on to the wrapped collector only values that are LivenessEvent instances, silently
 * dropping every other value.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session

import com.ixrevan.sns.internal.features.presentation.prooface.LivenessEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters and forwards only [LivenessEvent] events.
 */
internal class LivenessEventFilter(
    private val downstream: FlowCollector<Any?>,
): FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A null value never matches, so it is dropped.
        if (value is LivenessEvent) {
            downstream.emit(value)
        }
    }
}
