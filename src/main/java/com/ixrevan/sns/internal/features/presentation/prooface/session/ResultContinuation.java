/*
 * Saved state for LivenessSessionHandler.calibrate. The controller slot keeps a
 * CalibrationController across the suspension, and resuming re-enters calibrate with null params
 * and this continuation.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public final LivenessSessionHandler handler;
    public CalibrationController controller;
    public Object result;
    public int label;

    public ResultContinuation(LivenessSessionHandler livenessSessionHandler, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.handler = livenessSessionHandler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.handler.calibrate((SessionParams) null, (ContinuationImpl) this);
    }
}
