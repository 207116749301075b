package com.ixrevan.sns.internal.core.presentation.android.location;

import I9.I_2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class LocationFlow implements Flow {
    public final Flow upstream;

    public LocationFlow(StateFlow flow) {
        this.upstream = flow;
    }

    @Override
    public Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new FaceDetectionResult(flowCollector), continuation);
        // Forwards COROUTINE_SUSPENDED so the caller suspends too; any other outcome becomes
        // I_2.a.
        return collect == N9.a_2.COROUTINE_SUSPENDED ? collect : I_2.a;
    }
}
