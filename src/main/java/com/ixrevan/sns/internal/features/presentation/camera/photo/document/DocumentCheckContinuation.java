/*
 * Suspension frame for CaptureInteractor.checkDocument; it holds a DocumentCheckState, a Boolean
 * and a String across suspensions.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DocumentCheckContinuation extends ContinuationImpl {
    public DocumentCheckState L$0;
    public Boolean L$1;
    public String L$2;
    public int label;
    public Object result;
    public final CaptureInteractor this$0;

    public DocumentCheckContinuation(CaptureInteractor captureInteractor, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = captureInteractor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set and the resume point stays in the low bits before checkDocument is
        // entered again with this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.checkDocument(this);
    }
}
