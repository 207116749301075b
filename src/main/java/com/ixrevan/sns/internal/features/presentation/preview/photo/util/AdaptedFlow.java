package com.ixrevan.sns.internal.features.presentation.preview.photo.util;

import I9.I_2;

import kotlin.coroutines.Continuation;

import ma.j_2;
import ma.k_2;
import ma.u0_2;

public final class AdaptedFlow implements j_2 {
    public final j_2 upstream;

    public AdaptedFlow(u0_2 sourceFlow) {
        this.upstream = sourceFlow;
    }

    @Override
    public final Object collect(k_2 flowCollector, Continuation continuation) {
        FilteringFlowCollector filteringCollector = new FilteringFlowCollector(flowCollector);
        Object collect = this.upstream.collect(filteringCollector, continuation);
        // Only COROUTINE_SUSPENDED passes through unchanged. Any finished result is replaced by
        // I_2.a.
        return collect == N9.a_2.COROUTINE_SUSPENDED ? collect : I_2.a;
    }
}
