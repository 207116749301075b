package com.ixrevan.sns.internal.features.presentation.prooface.session;

import I9.I_2;

import kotlin.coroutines.Continuation;

import ma.j_2;
import ma.k_2;

public final class MappedFlow implements j_2 {
    public final j_2 upstream;

    public MappedFlow(j_2 flow) {
        this.upstream = flow;
    }

    @Override
    public final Object collect(k_2 flowCollector, Continuation continuation) {
        // Each collection wraps downstream in a new FaceResultFilter; only COROUTINE_SUSPENDED
        // passes through unchanged.
        Object collect = this.upstream.collect(new FaceResultFilter(flowCollector), continuation);
        return collect == N9.a_2.COROUTINE_SUSPENDED ? collect : I_2.a;
    }
}
