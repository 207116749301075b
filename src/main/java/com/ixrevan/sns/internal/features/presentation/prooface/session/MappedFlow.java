package com.ixrevan.sns.internal.features.presentation.prooface.session;

import I9.I_2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements Flow {
    public final Flow upstream;

    public MappedFlow(Flow flow) {
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Each collection wraps downstream in a new FaceResultFilter; only COROUTINE_SUSPENDED
        // passes through unchanged.
        Object collect = this.upstream.collect(new FaceResultFilter(flowCollector), continuation);
        return collect == N9.a_2.COROUTINE_SUSPENDED ? collect : I_2.a;
    }
}
