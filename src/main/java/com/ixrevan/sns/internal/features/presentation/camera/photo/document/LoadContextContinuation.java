/*
 * Suspension frame for CaptureInteractor.loadContext; it keeps no locals, only the resume label
 * and the last result.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContextContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CaptureInteractor this$0;

    public LoadContextContinuation(CaptureInteractor captureInteractor, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = captureInteractor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set over the resume point. The null Context is a placeholder, because
        // loadContext is handed this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadContext((Context) null, (ContinuationImpl) this);
    }
}
