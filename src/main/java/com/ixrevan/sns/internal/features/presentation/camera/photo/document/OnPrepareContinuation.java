/*
 * Suspended frame for DocumentPhotoProcessor.onPrepare: savedProcessor and mode keep the method's
 * locals across a suspension, and result and label hold the resumed value and the resume point.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import com.ixrevan.sns.internal.core.presentation.camera.CameraX;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OnPrepareContinuation extends ContinuationImpl {
    public final DocumentPhotoProcessor processor;

    public DocumentPhotoProcessor savedProcessor;

    public CameraX.Mode mode;
    public Object result;
    public int label;

    public OnPrepareContinuation(DocumentPhotoProcessor processor, ContinuationImpl completion) {
        super(completion);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit tells onPrepare it is resuming with this frame.
        this.label |= Integer.MIN_VALUE;
        return this.processor.onPrepare(this);
    }
}
