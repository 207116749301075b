/*
 * Holds the last result and step label of CaptureInteractor.pickerStep while it is suspended, and
 * resumes it by calling pickerStep with this object. No other values are saved across the
 * suspension.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PickerStepContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CaptureInteractor this$0;

    public PickerStepContinuation(CaptureInteractor captureInteractor, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = captureInteractor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumption of the suspended call
        this.label |= 0x80000000;
        return this.this$0.pickerStep(this);
    }
}
