/*
 * Keeps the suspended state of CaptureInteractor.checkPhoto. On resume it stores the result, sets
 * the sign bit of label, and calls checkPhoto again with itself.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckPhotoContinuation extends ContinuationImpl {
    public int label;
    public final CaptureInteractor owner;
    public Object result;

    public CheckPhotoContinuation(CaptureInteractor captureInteractor, ContinuationImpl continuation) {
        super(continuation);
        owner = captureInteractor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return owner.checkPhoto((CompositeFaceDetector) null, (SNSPhotoDocumentPickerViewModel.PhotoCheckResult) null, (ContinuationImpl) this);
    }
}
