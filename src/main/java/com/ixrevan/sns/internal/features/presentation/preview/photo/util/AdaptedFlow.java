package com.ixrevan.sns.internal.features.presentation.preview.photo.util;

import I9.I_2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class AdaptedFlow implements Flow {
    public final Flow upstream;

    public AdaptedFlow(StateFlow sourceFlow) {
        this.upstream = sourceFlow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        FilteringFlowCollector filteringCollector = new FilteringFlowCollector(flowCollector);
        Object collect = this.upstream.collect(filteringCollector, continuation);
        // Only COROUTINE_SUSPENDED passes through unchanged. Any finished result is replaced by
        // I_2.a.
        return collect == N9.a_2.COROUTINE_SUSPENDED ? collect : I_2.a;
    }
}
