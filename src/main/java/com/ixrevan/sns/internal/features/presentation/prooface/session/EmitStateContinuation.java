/*
 * Saved state for LivenessSessionHandler.emitState. The state slot keeps a value across the
 * suspension, and resuming re-enters emitState with this continuation.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitStateContinuation extends ContinuationImpl {
    public final LivenessSessionHandler handler;
    public Object result;
    public Object state;
    public int label;

    public EmitStateContinuation(LivenessSessionHandler livenessSessionHandler, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.handler = livenessSessionHandler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Control re-enters emitState with this same object; no new frame is created.
        return this.handler.emitState(this);
    }
}
