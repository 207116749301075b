/*
 * Adapts a SegmentCollectFlow into a Flow whose values pass through a FalseOnlyCollector wrapped
 * around the caller's collector. A suspension is passed on as it is, and a finished upstream is
 * reported as Unit.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;


import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ProgressFlow implements Flow {
    public final SegmentCollectFlow upstream;

    public ProgressFlow(SegmentCollectFlow segmentCollectFlow) {
        this.upstream = segmentCollectFlow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new FalseOnlyCollector(flowCollector), continuation);
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
