/*
 * The second stage of a two-stage chain: it collects a SessionFlowWrapper, whose values already
 * went through a SessionWrapperCollector, and hands each one to the caller through a
 * SessionFlowCollector.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;


import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SessionFlow implements Flow {
    public final SessionFlowWrapper upstream;

    public SessionFlow(SessionFlowWrapper sessionFlowWrapper) {
        this.upstream = sessionFlowWrapper;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // A fresh SessionFlowCollector is made for each collection.
        Object collect = this.upstream.collect(new SessionFlowCollector(flowCollector), continuation);
        // Only COROUTINE_SUSPENDED passes through unchanged; any finished result is reported as
        // Unit.INSTANCE.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
