/*
 * Holds the suspended state of DocumentPhotoProcessor.processImage and resumes it by calling
 * processImage with this object. The state is a MutableStateFlow in L$0, a DocCaptureState in L$1,
 * the last result and the step label.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessImageContinuation extends ContinuationImpl {
    public MutableStateFlow L$0;
    public DocCaptureState L$1;
    public Object result;
    public int label;
    public final DocumentPhotoProcessor this$0;

    public ProcessImageContinuation(DocumentPhotoProcessor documentPhotoProcessor, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = documentPhotoProcessor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumption of the suspended call
        this.label |= 0x80000000;
        return this.this$0.processImage(this);
    }
}
