/*
 * First stage of the segment pipeline. Each collect reads the shared segment input flow through a
 * new SegmentMappingCollector, which is given the downstream collector and the SegmentSender that
 * owns the flow.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class SegmentMappingFlow implements Flow {
    public final Flow upstream;
    public final SegmentSender segmentDeps;

    public SegmentMappingFlow(MutableSharedFlow mutableSharedFlow, SegmentSender segmentSender) {
        this.upstream = mutableSharedFlow;
        this.segmentDeps = segmentSender;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Collecting a shared flow does not end on its own, so this call normally suspends until
        // the collecting coroutine is cancelled.
        Object result = this.upstream.collect(new SegmentMappingCollector(collector, this.segmentDeps), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
