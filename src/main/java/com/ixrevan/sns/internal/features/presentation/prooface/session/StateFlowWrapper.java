/*
 * Wraps an upstream flow so that each collect passes values through a new NetworkEventFilter,
 * which forwards to the downstream collector.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class StateFlowWrapper implements Flow {
    public final Flow upstream;

    public StateFlowWrapper(Flow flow) {
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object result = this.upstream.collect(new NetworkEventFilter(collector), continuation);
        // A suspension from the upstream is passed back as is; any other completion is reported as
        // Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
