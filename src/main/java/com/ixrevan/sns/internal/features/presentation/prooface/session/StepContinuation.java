/*
 * Saved state for CalibrationController.emitExposureStep. Resuming stores the result, marks the
 * label, and re-enters the method with 0.0f and this continuation.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepContinuation extends ContinuationImpl {
    public final CalibrationController controller;
    public Object result;
    public int label;

    public StepContinuation(CalibrationController calibrationController, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.controller = calibrationController;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.controller.emitExposureStep(0.0f, this);
    }
}
