/*
 * Holds the suspended state of CaptureInteractor.detectBitmap and resumes it by calling
 * detectBitmap again with this object. The state is a boolean in Z$0, a long in J$0, the last
 * result and the step label.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import android.graphics.Bitmap;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BitmapDetectionContinuation extends ContinuationImpl {
    public boolean Z$0;
    public long J$0;
    public Object result;
    public int label;
    public final CaptureInteractor this$0;

    public BitmapDetectionContinuation(CaptureInteractor captureInteractor, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = captureInteractor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumption of the suspended call
        this.label |= 0x80000000;
        // Passes null and false rather than the first call's arguments, with this object as the
        // continuation.
        return this.this$0.detectBitmap((Bitmap) null, false, (ContinuationImpl) this);
    }
}
