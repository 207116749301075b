/*
 * Saved state for LivenessEventFilter.emit. On resume it records the result, marks the label, and
 * re-enters emit with this continuation.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public final LivenessEventFilter filter;
    public Object result;
    public int label;

    public FlowEmitContinuation(LivenessEventFilter livenessEventFilter, Continuation continuation) {
        super(continuation);
        this.filter = livenessEventFilter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // emit is re-entered with a null value, because this continuation keeps no copy of the
        // value being emitted.
        return this.filter.emit(null, this);
    }
}
