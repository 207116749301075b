/*
 * Holds the suspended state of CaptureInteractor.presenterStep and resumes it by calling
 * presenterStep with this object. The state is a DocumentCaptureViewState in L$0, two further
 * values in L$1 and L$2, the last result and the step label.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PresenterStepContinuation extends ContinuationImpl {
    public DocumentCaptureViewState L$0;
    public Object L$1;
    public Object L$2;
    public Object result;
    public int label;
    public final CaptureInteractor this$0;

    public PresenterStepContinuation(CaptureInteractor captureInteractor, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = captureInteractor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumption of the suspended call
        this.label |= 0x80000000;
        return this.this$0.presenterStep(this);
    }
}
