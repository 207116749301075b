package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for resolveCameraContext. L$0 keeps the context across a suspension.
 */
public final class CameraContextContinuation extends ContinuationImpl {
    public Context L$0;
    public int label;
    public Object result;
    public final CaptureInteractor this$0;

    public CameraContextContinuation(CaptureInteractor captureInteractor, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = captureInteractor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, not a new call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolveCameraContext(null, this);
    }
}
