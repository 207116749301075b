/*
 * Suspension frame for DocumentPhotoProcessor.load; it has no saved locals, only the resume label
 * and the result.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final DocumentPhotoProcessor this$0;

    public LoadContinuation(DocumentPhotoProcessor documentPhotoProcessor, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = documentPhotoProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set and the resume point stays in the low bits, then load is entered
        // again with this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(this);
    }
}
