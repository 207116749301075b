/*
 * Suspended frame for DocumentPhotoProcessor.prepareWithContext, saving the context across a
 * suspension along with the resumed value and the resume point.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import android.content.Context;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessingContinuation extends ContinuationImpl {
    public final DocumentPhotoProcessor processor;
    public Context context;
    public Object result;
    public int label;

    public ProcessingContinuation(DocumentPhotoProcessor processor, ContinuationImpl completion) {
        super(completion);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The sign bit marks a resumption; the context argument is null because the stored context
        // field carries it.
        return processor.prepareWithContext(null, this);
    }
}
