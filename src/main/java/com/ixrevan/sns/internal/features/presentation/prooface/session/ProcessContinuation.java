/*
 * Saved state for LivenessSessionHandler.gatherImages. The gatherer slot keeps an ImageGatherer
 * across the suspension, and resuming re-enters gatherImages with null arguments and this
 * continuation.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {
    public final LivenessSessionHandler handler;
    public ImageGatherer gatherer;
    public Object result;
    public int label;

    public ProcessContinuation(LivenessSessionHandler livenessSessionHandler, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.handler = livenessSessionHandler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.handler.gatherImages(null, null, this);
    }
}
