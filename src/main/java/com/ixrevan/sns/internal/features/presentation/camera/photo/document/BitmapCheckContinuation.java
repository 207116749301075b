package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import android.graphics.Bitmap;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for bitmapCheck. A flag and a long are carried across suspensions.
 */
public final class BitmapCheckContinuation extends ContinuationImpl {
    public boolean Z$0;
    public long J$0;
    public int label;
    public Object result;
    public final DocumentPhotoProcessor this$0;

    public BitmapCheckContinuation(DocumentPhotoProcessor documentPhotoProcessor, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = documentPhotoProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so the null bitmap is not read.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.bitmapCheck((Bitmap) null, false, (ContinuationImpl) this);
    }
}
