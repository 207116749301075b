/*
 * Keeps the suspended state of CaptureInteractor.processBitmap. The L$ and I$0 fields hold values
 * that processBitmap stores before suspending and reads back on resume. invokeSuspend records the
 * result, sets the sign bit of label, and calls processBitmap again with itself.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import android.graphics.Bitmap;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessBitmapContinuation extends ContinuationImpl {
    public Object L$0;
    public Bitmap L$1;
    public Object L$2;
    public int I$0;
    public int label;
    public final CaptureInteractor owner;
    public Object result;

    public ProcessBitmapContinuation(CaptureInteractor captureInteractor, ContinuationImpl continuation) {
        super(continuation);
        owner = captureInteractor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return owner.processBitmap(null, null, null, null, this);
    }
}
