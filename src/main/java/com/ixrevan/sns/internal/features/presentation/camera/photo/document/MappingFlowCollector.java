/*
 * Flow that collects its upstream through a CameraTitleCollector wrapping the downstream
 * collector, so each upstream value passes through that collector before reaching the caller.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappingFlowCollector implements Flow {
    public final Flow upstream;

    public MappingFlowCollector(Flow flow) {
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new CameraTitleCollector(flowCollector), continuation);
        // The suspension marker is passed on unchanged. Any other completion value from upstream
        // is replaced by Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
