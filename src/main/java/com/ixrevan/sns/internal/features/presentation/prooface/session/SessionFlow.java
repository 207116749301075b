package com.ixrevan.sns.internal.features.presentation.prooface.session;

import I9.I_2;

import kotlin.coroutines.Continuation;

import ma.j_2;
import ma.k_2;

public final class SessionFlow implements j_2 {
    public final SessionFlowWrapper upstream;

    public SessionFlow(SessionFlowWrapper sessionFlowWrapper) {
        this.upstream = sessionFlowWrapper;
    }

    @Override
    public final Object collect(k_2 flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new SessionFlowCollector(flowCollector), continuation);
        // Only COROUTINE_SUSPENDED passes through unchanged; any finished result is reported as
        // I_2.a.
        return collect == N9.a_2.COROUTINE_SUSPENDED ? collect : I_2.a;
    }
}
