/*
 * Suspension frame for CaptureInteractor.prepareBitmap. It keeps three object slots, a boolean, a
 * long and two ints across suspensions, along with the resume label and the last result.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PrepareBitmapContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public boolean Z$0;
    public long J$0;
    public int I$0;
    public int I$1;
    public int label;
    public Object result;
    public final CaptureInteractor this$0;

    public PrepareBitmapContinuation(CaptureInteractor captureInteractor, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = captureInteractor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set without touching the resume point in the low bits. The null Context,
        // Bitmap and Rect are placeholders, because prepareBitmap receives this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.prepareBitmap((Context) null, (Bitmap) null, (Rect) null, (ContinuationImpl) this);
    }
}
