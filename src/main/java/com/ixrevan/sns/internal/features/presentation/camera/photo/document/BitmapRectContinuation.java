/*
 * Suspension record for DocumentPhotoProcessor.processBitmap: its public fields keep the call's
 * context, bitmap, rect, start time and size while the call is paused, and resuming re-enters
 * processBitmap with this object.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BitmapRectContinuation extends ContinuationImpl {
    public final DocumentPhotoProcessor owner;
    public Object context;
    public Object bitmap;
    public Object rect;
    public long startTime;
    public int width;
    public int height;
    public Object result;
    public int stateFlags;
    public BitmapRectContinuation(DocumentPhotoProcessor documentPhotoProcessor, ContinuationImpl continuation) {
        super(continuation);
        this.owner = documentPhotoProcessor;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        // The arguments are null here, so the resumed processBitmap must take its inputs from this
        // object's fields rather than from its parameters.
        return this.owner.processBitmap((Context) null, (Bitmap) null, (Rect) null, (ContinuationImpl) this);
    }
}
