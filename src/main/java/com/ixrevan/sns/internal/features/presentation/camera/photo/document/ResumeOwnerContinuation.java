/*
 * Keeps the suspended state of DocumentPhotoProcessor.resumeCapture, which is only label and
 * result. On resume it stores the result, sets the sign bit of label, and calls resumeCapture
 * again with itself.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeOwnerContinuation extends ContinuationImpl {
    public int label;
    public final DocumentPhotoProcessor owner;
    public Object result;

    public ResumeOwnerContinuation(DocumentPhotoProcessor documentPhotoProcessor, ContinuationImpl continuation) {
        super(continuation);
        owner = documentPhotoProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return owner.resumeCapture(this);
    }
}
