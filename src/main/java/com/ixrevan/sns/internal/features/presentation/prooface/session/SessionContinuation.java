/*
 * Saved state for LivenessSessionHandler.initSession. The initializer slot keeps a
 * SessionInitializer across the suspension, and resuming re-enters initSession with this
 * continuation.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionContinuation extends ContinuationImpl {
    public final LivenessSessionHandler handler;
    public SessionInitializer initializer;
    public Object result;
    public int label;

    public SessionContinuation(LivenessSessionHandler livenessSessionHandler, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.handler = livenessSessionHandler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.handler.initSession(this);
    }
}
