/*
 * Holds the suspended state of CaptureInteractor.checkDetection and resumes it by calling
 * checkDetection with this object. The state is an auto-capture hint state in L$0, an int in I$0,
 * the last result and the step label.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckDetectionContinuation extends ContinuationImpl {
    public SNSPhotoDocumentPickerViewModel$AutoCaptureHint$State L$0;
    public int I$0;
    public Object result;
    public int label;
    public final CaptureInteractor this$0;

    public CheckDetectionContinuation(CaptureInteractor captureInteractor, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = captureInteractor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumption of the suspended call
        this.label |= 0x80000000;
        // Passes null and false rather than the first call's arguments, with this object as the
        // continuation.
        return this.this$0.checkDetection((CheckDetectionResult) null, false, (ContinuationImpl) this);
    }
}
