/*
 * Saved state for CalibrationController.runCalibration. Resuming stores the result, marks the
 * label, and calls runCalibration again with this continuation.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StartContinuation extends ContinuationImpl {
    public final CalibrationController controller;
    public Object result;
    public int label;

    public StartContinuation(CalibrationController calibrationController, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.controller = calibrationController;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.controller.runCalibration(this);
    }
}
