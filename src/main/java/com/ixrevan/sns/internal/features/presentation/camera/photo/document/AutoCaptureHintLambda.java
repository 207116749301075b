package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import c7.N4_2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Writes the captured progress value into the upload of a CameraViewState.
 */
public final class AutoCaptureHintLambda extends O9.i_2 implements Function2<CameraViewState, Continuation<? super CameraViewState>, Object> {
    public Object state;
    public final int progress;

    public AutoCaptureHintLambda(int progress, Continuation<? super AutoCaptureHintLambda> continuation) {
        super(2, continuation);
        this.progress = progress;
    }

    @Override
    public final Object invoke(CameraViewState cameraViewState, Continuation<? super CameraViewState> continuation) {
        return ((AutoCaptureHintLambda) create(cameraViewState, continuation)).invokeSuspend(I9.I_2.a);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // progress is carried into each new instance, so every invocation applies the same value.
        AutoCaptureHintLambda autoCaptureHintLambda = new AutoCaptureHintLambda(this.progress, continuation);
        autoCaptureHintLambda.state = obj;
        return autoCaptureHintLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = N9.a_2.COROUTINE_SUSPENDED;
        N4_2.b(obj);
        CameraViewState viewState = (CameraViewState) this.state;
        UploadProgress upload = viewState.upload;
        UploadProgress updatedUpload;
        // Progress is applied only to an existing upload. A null upload stays null and no new
        // upload is created.
        if (upload != null) {
            int progress = this.progress;
            CharSequence text = upload.text;
            // The text is kept and only the number changes, e.g. (40, text) becomes (progress,
            // text).
            updatedUpload = new UploadProgress(progress, text);
        } else {
            updatedUpload = null;
        }
        return CameraViewState.copy$default(viewState, false, updatedUpload, 3);
    }
}
