/*
 * Wraps a StateFlow as a plain Flow, so that each collection passes every upstream value through a
 * FilteringFlowCollector built around the caller's collector.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.util;


import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class AdaptedFlow implements Flow {
    /**
     * Typed as a general Flow, although the constructor accepts only a StateFlow.
     */
    public final Flow upstream;

    public AdaptedFlow(StateFlow sourceFlow) {
        this.upstream = sourceFlow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Each collect call gets its own wrapper around the caller's collector.
        FilteringFlowCollector filteringCollector = new FilteringFlowCollector(flowCollector);
        Object collect = this.upstream.collect(filteringCollector, continuation);
        // Only COROUTINE_SUSPENDED passes through unchanged. Any finished result is replaced by
        // Unit.INSTANCE.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
