/*
 * Wraps an upstream flow so that every collect call collects the upstream once through a new
 * LivenessEventFilter, which forwards to the downstream collector.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ClassifierFlow implements Flow {
    public final Flow upstream;

    public ClassifierFlow(Flow flow) {
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object result = this.upstream.collect(new LivenessEventFilter(collector), continuation);
        // The suspended marker is passed back so the caller suspends; any other completion is
        // reported as Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
