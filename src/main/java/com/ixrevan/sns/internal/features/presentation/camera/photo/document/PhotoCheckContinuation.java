/*
 * Suspension frame for DocumentPhotoProcessor.photoCheck; it holds only the resume label and the
 * last result.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PhotoCheckContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final DocumentPhotoProcessor this$0;

    public PhotoCheckContinuation(DocumentPhotoProcessor documentPhotoProcessor, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = documentPhotoProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set over the resume point. Both null arguments are placeholders, because
        // photoCheck is handed this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.photoCheck((CheckDetectionResult) null, (SNSPhotoDocumentPickerViewModel2$PhotoCheckResult) null, (ContinuationImpl) this);
    }
}
