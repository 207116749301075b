/*
 * Wraps an upstream flow so that each collect routes values through a new SegmentSendingLogger,
 * which holds both the downstream collector and the owning SegmentSender.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SegmentCollectFlow implements Flow {
    public final Flow upstream;
    public final SegmentSender segmentDeps;

    public SegmentCollectFlow(Flow flow, SegmentSender segmentSender) {
        this.upstream = flow;
        this.segmentDeps = segmentSender;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // The sender is passed to every new logger, so all collections share its state. A
        // suspension is passed up unchanged; any other completion becomes Unit.
        Object result = this.upstream.collect(new SegmentSendingLogger(collector, this.segmentDeps), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
