/*
 * Suspension frame for the static CaptureInteractor.capture call; it keeps the CameraController in
 * L$0 between suspensions.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import com.ixrevan.sns.internal.core.presentation.camera.CameraController;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CaptureProcessContinuation extends ContinuationImpl {
    public CameraController L$0;
    public int label;
    public Object result;
    public final CaptureInteractor this$0;

    public CaptureProcessContinuation(CaptureInteractor captureInteractor, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = captureInteractor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set and the resume point stays in the low bits. The null controller is a
        // placeholder, because capture receives this frame.
        this.label |= Integer.MIN_VALUE;
        return CaptureInteractor.capture(this.this$0, null, this);
    }
}
