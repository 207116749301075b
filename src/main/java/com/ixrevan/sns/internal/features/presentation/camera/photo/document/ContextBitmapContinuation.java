/*
 * Holds the suspended state of CaptureInteractor.processBitmap and resumes it by calling
 * processBitmap with this object. The state is a Context in L$0, a Bitmap in L$1, the last result
 * and the step label.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import android.content.Context;
import android.graphics.Bitmap;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContextBitmapContinuation extends ContinuationImpl {
    public Context L$0;
    public Bitmap L$1;
    public Object result;
    public int label;
    public final CaptureInteractor this$0;

    public ContextBitmapContinuation(CaptureInteractor captureInteractor, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = captureInteractor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumption of the suspended call
        this.label |= 0x80000000;
        // Passes null for both the context and the bitmap rather than the first call's arguments.
        return this.this$0.processBitmap((Context) null, (Bitmap) null, (ContinuationImpl) this);
    }
}
