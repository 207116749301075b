/*
 * Holds the suspension state for SegmentMappingCollector.emit and saves the downstream
 * FlowCollector and a SessionSegment across a suspension. On resume it stores the result, sets the
 * sign bit of label and re-enters emit with null and itself, so emit must take its values from
 * here.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CombineContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public FlowCollector L$0;
    public SessionSegment L$1;
    public final SegmentMappingCollector this$0;

    public CombineContinuation(SegmentMappingCollector segmentMappingCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = segmentMappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
