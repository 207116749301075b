/*
 * Flow over a StateFlow whose collect wraps the downstream collector in FaceDetectionResult, so
 * each upstream value passes through FaceDetectionResult before reaching the collector.
 * LocationAcquisitionController applies it to the view lifecycle state flow as one input to its
 * combine.
 */
package com.ixrevan.sns.internal.core.presentation.android.location;


import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class LocationFlow implements Flow {
    public final Flow upstream;

    public LocationFlow(StateFlow flow) {
        this.upstream = flow;
    }

    @Override
    public Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new FaceDetectionResult(flowCollector), continuation);
        // Forwards COROUTINE_SUSPENDED so the caller suspends too; any other outcome becomes
        // Unit.INSTANCE.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
