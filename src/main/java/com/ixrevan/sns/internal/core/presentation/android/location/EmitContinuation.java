/*
 * Continuation holding the state of a suspended FaceDetectionResult.emit call. When resumed, it
 * stores the result, sets the sign bit of label and calls emit again with itself, so emit receives
 * this same continuation together with its stored result.
 */
package com.ixrevan.sns.internal.core.presentation.android.location;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FaceDetectionResult this$0;

    public EmitContinuation(FaceDetectionResult faceDetectionResult, Continuation continuation) {
        super(continuation);
        this.this$0 = faceDetectionResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
