/*
 * Holds the suspended state of DocumentPhotoProcessor.processStep and resumes it by calling
 * processStep with this object. L$0 to L$3 keep a MutableStateFlow, a DocCaptureState, an
 * AutoCaptureHint and a String, alongside the last result and the step label.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessStepContinuation extends ContinuationImpl {
    public MutableStateFlow L$0;
    public DocCaptureState L$1;
    public AutoCaptureHint L$2;
    public String L$3;
    public Object result;
    public int label;
    public final DocumentPhotoProcessor this$0;

    public ProcessStepContinuation(DocumentPhotoProcessor documentPhotoProcessor, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = documentPhotoProcessor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumption of the suspended call
        this.label |= 0x80000000;
        return this.this$0.processStep(this);
    }
}
