/*
 * Suspension frame for DocumentPhotoProcessor.processBitmap; it keeps a Bitmap, two other objects
 * and an int across suspensions.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import android.graphics.Bitmap;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessBitmapContinuation2 extends ContinuationImpl {
    public Object L$0;
    public Bitmap L$1;
    public Object L$2;
    public int I$0;
    public int label;
    public Object result;
    public final DocumentPhotoProcessor this$0;

    public ProcessBitmapContinuation2(DocumentPhotoProcessor documentPhotoProcessor, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = documentPhotoProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set over the resume point. The four null arguments are placeholders,
        // because processBitmap is handed this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.processBitmap(null, null, null, null, this);
    }
}
