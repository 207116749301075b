/*
 * Suspension frame for DocumentPhotoProcessor.contextBitmap; it keeps the Context in L$0 and the
 * Bitmap in L$1 between suspensions.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import android.content.Context;
import android.graphics.Bitmap;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContextBitmapContinuation2 extends ContinuationImpl {
    public Context L$0;
    public Bitmap L$1;
    public int label;
    public Object result;
    public final DocumentPhotoProcessor this$0;

    public ContextBitmapContinuation2(DocumentPhotoProcessor documentPhotoProcessor, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = documentPhotoProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set while the resume point stays in the low bits. Both null arguments
        // are placeholders, because contextBitmap is handed this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.contextBitmap((Context) null, (Bitmap) null, (ContinuationImpl) this);
    }
}
