package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

/**
 * Resume frame for checkPhoto. The arguments passed as null come from the saved state, not from
 * the caller.
 */
public final class CheckPhotoContinuation extends O9.c_2 {
    public int label;
    public final CaptureInteractor owner;
    public Object result;

    public CheckPhotoContinuation(CaptureInteractor captureInteractor, O9.c_2 continuation) {
        super(continuation);
        owner = captureInteractor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return owner.checkPhoto((CompositeFaceDetector) null, (SNSPhotoDocumentPickerViewModel.PhotoCheckResult) null, (O9.c_2) this);
    }
}
