/*
 * Saved state for LivenessSessionHandler.startSession. The session slot keeps a LivenessSession
 * across the suspension, and resuming re-enters startSession with a null session and this
 * continuation.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionStartContinuation extends ContinuationImpl {
    public final LivenessSessionHandler handler;

    public LivenessSession session;
    public Object result;
    public int label;

    public SessionStartContinuation(LivenessSessionHandler livenessSessionHandler, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.handler = livenessSessionHandler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.handler.startSession((LivenessSession) null, (ContinuationImpl) this);
    }
}
