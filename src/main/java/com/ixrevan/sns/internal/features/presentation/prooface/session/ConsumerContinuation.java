/*
 * Holds the suspension state for FalseOnlyCollector.emit. On resume it stores the result, sets the
 * sign bit of label and re-enters emit, passing false as the value and itself as the continuation.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConsumerContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FalseOnlyCollector this$0;

    public ConsumerContinuation(FalseOnlyCollector falseOnlyCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = falseOnlyCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(false, this);
    }
}
