/*
 * Holds the suspended frame of DocumentPhotoProcessor.processBitmap: the context and bitmap fields
 * keep its inputs across a suspension, while result and label carry the resumed value and the
 * resume point.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import android.content.Context;
import android.graphics.Bitmap;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BitmapProcessingContinuation extends ContinuationImpl {
    public final DocumentPhotoProcessor processor;
    public Context context;
    public Bitmap bitmap;
    public Object result;
    public int label;

    public BitmapProcessingContinuation(DocumentPhotoProcessor processor, ContinuationImpl completion) {
        super(completion);

        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resumption of this frame; null is passed for both inputs
        // because the stored fields carry them.
        this.label |= Integer.MIN_VALUE;
        return this.processor.processBitmap(null, null, this);
    }
}
