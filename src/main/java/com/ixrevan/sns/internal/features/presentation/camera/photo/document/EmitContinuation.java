/*
 * Suspension frame for CameraTitleCollector.emit; it holds only the resume label and the last
 * result.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CameraTitleCollector this$0;

    public EmitContinuation(CameraTitleCollector cameraTitleCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = cameraTitleCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set over the resume point. The null value is a placeholder, because emit
        // receives this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
