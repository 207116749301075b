package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * Keeps processBitmap's context, bitmap, rect, start time and size across a suspension, so
 * processBitmap is re-entered with null arguments.
 */
public final class BitmapRectContinuation extends O9.c_2 {
    public final DocumentPhotoProcessor owner;
    public Object context;
    public Object bitmap;
    public Object rect;
    public long startTime;
    public int width;
    public int height;
    public Object result;
    public int stateFlags;
    public BitmapRectContinuation(DocumentPhotoProcessor documentPhotoProcessor, O9.c_2 continuation) {
        super(continuation);
        this.owner = documentPhotoProcessor;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of stateFlags is set on each resume, before re-entering processBitmap.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.processBitmap((Context) null, (Bitmap) null, (Rect) null, (O9.c_2) this);
    }
}
