/*
 * Saved state for the static LivenessSessionHandler.awaitSuccess. The successResult slot keeps a
 * SuccessResult across the suspension, and resuming calls awaitSuccess again with the same handler
 * and this continuation.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HandlerContinuation extends ContinuationImpl {
    public final LivenessSessionHandler handler;
    public Object result;
    public SuccessResult successResult;
    public int label;

    public HandlerContinuation(LivenessSessionHandler livenessSessionHandler, Continuation continuation) {
        super(continuation);
        this.handler = livenessSessionHandler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return LivenessSessionHandler.awaitSuccess(this.handler, this);
    }
}
