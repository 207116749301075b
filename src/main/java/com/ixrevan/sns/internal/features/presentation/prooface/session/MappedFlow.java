/*
 * Wraps an upstream Flow so that each collection passes values through a FaceResultFilter around
 * the caller's collector. A suspension is passed on unchanged, and completion is reported as Unit.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;


import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class MappedFlow implements Flow {
    public final Flow upstream;

    public MappedFlow(Flow flow) {
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new FaceResultFilter(flowCollector), continuation);
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
