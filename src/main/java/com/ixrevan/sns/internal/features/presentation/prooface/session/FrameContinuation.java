/*
 * Saved state for CalibrationController.calibrateExposure. The sample and value slots keep locals
 * across a suspension, and resuming re-enters calibrateExposure with a null first argument and
 * this continuation.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import com.ixrevan.sns.internal.features.data.model.prooface.FaceSample;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FrameContinuation extends ContinuationImpl {
    public final CalibrationController controller;
    public FaceSample sample;
    public Object value;
    public Object result;
    public int label;

    public FrameContinuation(CalibrationController calibrationController, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.controller = calibrationController;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.controller.calibrateExposure(null, this);
    }
}
