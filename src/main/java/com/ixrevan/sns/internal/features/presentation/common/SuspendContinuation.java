/*
 * Continuation frame for StopDetectorContinuation.execute. When resumed, it stores the incoming
 * result, sets the sign bit of label and calls owner.execute again with itself as the frame.
 */
package com.ixrevan.sns.internal.features.presentation.common;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final StopDetectorContinuation owner;

    public SuspendContinuation(StopDetectorContinuation stopDetectorContinuation, ContinuationImpl continuation) {
        super(continuation);
        this.owner = stopDetectorContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
