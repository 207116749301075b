/*
 * Holds the last result and step label of DocumentPhotoProcessor.processFrame while it is
 * suspended, and resumes it by calling processFrame with this object. Nothing else is saved across
 * the suspension.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessFrameContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DocumentPhotoProcessor this$0;

    public ProcessFrameContinuation(DocumentPhotoProcessor documentPhotoProcessor, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = documentPhotoProcessor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumption of the suspended call
        this.label |= 0x80000000;
        return this.this$0.processFrame(this);
    }
}
