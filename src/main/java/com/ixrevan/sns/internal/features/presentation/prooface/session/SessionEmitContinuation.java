/*
 * Holds the suspension state for SessionFlowCollector.emit. On resume it stores the result, sets
 * the sign bit of label and re-enters emit with a null value and itself, so emit continues from
 * the saved state.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SessionFlowCollector this$0;

    public SessionEmitContinuation(SessionFlowCollector sessionFlowCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = sessionFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
