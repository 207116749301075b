/*
 * Suspension frame for DocumentPhotoProcessor.resolveStep; it keeps the DocumentPicker in L$0
 * across suspensions.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import com.ixrevan.sns.internal.features.presentation.utils.DocumentPicker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveStepContinuation extends ContinuationImpl {
    public DocumentPicker L$0;
    public int label;
    public Object result;
    public final DocumentPhotoProcessor this$0;

    public ResolveStepContinuation(DocumentPhotoProcessor documentPhotoProcessor, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = documentPhotoProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set over the resume point. The null picker is a placeholder, because
        // resolveStep is handed this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolveStep((DocumentPicker) null, (ContinuationImpl) this);
    }
}
