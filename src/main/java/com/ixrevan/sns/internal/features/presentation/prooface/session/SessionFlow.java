package com.ixrevan.sns.internal.features.presentation.prooface.session;

import I9.I_2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SessionFlow implements Flow {
    public final SessionFlowWrapper upstream;

    public SessionFlow(SessionFlowWrapper sessionFlowWrapper) {
        this.upstream = sessionFlowWrapper;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new SessionFlowCollector(flowCollector), continuation);
        // Only COROUTINE_SUSPENDED passes through unchanged; any finished result is reported as
        // I_2.a.
        return collect == N9.a_2.COROUTINE_SUSPENDED ? collect : I_2.a;
    }
}
