/*
 * Saved state for CalibrationController.collectCalibration. Resuming stores the result, marks the
 * label, and re-enters collectCalibration with this continuation.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StopContinuation extends ContinuationImpl {
    public final CalibrationController controller;
    public Object result;
    public int label;

    public StopContinuation(CalibrationController calibrationController, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.controller = calibrationController;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.controller.collectCalibration(this);
    }
}
