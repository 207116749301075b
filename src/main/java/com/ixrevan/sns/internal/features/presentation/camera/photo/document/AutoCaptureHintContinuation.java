/*
 * Suspension frame for DocumentPhotoProcessor.autoCaptureHint; it holds a hint state, an int, the
 * resume label and the last result across suspensions.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AutoCaptureHintContinuation extends ContinuationImpl {
    public SNSPhotoDocumentPickerViewModel2$AutoCaptureHint$State L$0;
    public int I$0;
    public int label;
    public Object result;
    public final DocumentPhotoProcessor this$0;

    public AutoCaptureHintContinuation(DocumentPhotoProcessor documentPhotoProcessor, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = documentPhotoProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set while the resume point in the low bits stays unchanged. The null and
        // false arguments are placeholders, because autoCaptureHint is handed this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.autoCaptureHint((CheckDetectionResult) null, false, (ContinuationImpl) this);
    }
}
