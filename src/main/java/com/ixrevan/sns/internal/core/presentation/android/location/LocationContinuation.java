/*
 * Continuation for a suspended LocationStateHolder.collectRequests call. On resume it saves the
 * result, sets the sign bit of label and re-enters collectRequests with itself.
 */
package com.ixrevan.sns.internal.core.presentation.android.location;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LocationContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final LocationStateHolder this$0;

    public LocationContinuation(LocationStateHolder locationStateHolder, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = locationStateHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collectRequests(this);
    }
}
