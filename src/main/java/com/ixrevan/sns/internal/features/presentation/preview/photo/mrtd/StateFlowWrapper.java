/*
 * A Flow over a StateFlow. Each collection wraps the downstream collector in a
 * BooleanToStateCollector, and MrtdExitConfirmationState uses it to turn its saved Boolean into
 * state values.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class StateFlowWrapper implements Flow {
    public final Flow upstream;

    public StateFlowWrapper(StateFlow stateFlow) {
        this.upstream = stateFlow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new BooleanToStateCollector(flowCollector), continuation);
        // The suspension marker is passed through so the caller suspends as well, and any other
        // outcome is reported as Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
