/*
 * Holds the suspension state for FilteringFlowCollector.emit: the resumed result and a label, plus
 * the collector it belongs to.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.util;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FilteringFlowCollector this$0;

    public EmitContinuation(FilteringFlowCollector adapter, Continuation continuation) {
        super(continuation);
        this.this$0 = adapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters emit with a null value and this object, so
        // emit has to continue from the state held here.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
