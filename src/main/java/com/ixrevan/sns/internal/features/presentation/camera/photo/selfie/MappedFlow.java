/*
 * Flow that wraps upstream and passes each of its values through a CollectorAdapter built around
 * the downstream collector.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.selfie;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class MappedFlow implements Flow {
    public final Flow upstream;

    public MappedFlow(Flow flow) {
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new CollectorAdapter(flowCollector), continuation);
        // Passes the suspend marker back unchanged so the caller suspends; any other result is
        // reported as Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
