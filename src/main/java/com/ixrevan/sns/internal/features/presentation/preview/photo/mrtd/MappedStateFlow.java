/*
 * A Flow over a StateFlow. Each collection wraps the downstream collector in a MappedCollector, so
 * every upstream value passes through that collector before it reaches the caller.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class MappedStateFlow implements Flow {
    public final Flow upstream;

    public MappedStateFlow(StateFlow stateFlow) {
        this.upstream = stateFlow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new MappedCollector(flowCollector), continuation);
        // The suspension marker is passed through so the caller suspends as well, and any other
        // outcome is reported as Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
