/*
 * Suspend lambda that turns a CameraViewState into a copy whose upload, when present, carries the
 * progress value fixed at construction together with the old upload text. create binds the
 * incoming state to a fresh instance, and invoke runs invokeSuspend on it at once, so the body
 * never actually suspends. A null upload stays null.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;


import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class AutoCaptureHintLambda extends SuspendLambda implements Function2<CameraViewState, Continuation<? super CameraViewState>, Object> {
    /**
     * Holds the state handed to create; invokeSuspend casts it back to CameraViewState and reads
     * it once.
     */
    public Object state;
    public final int progress;

    public AutoCaptureHintLambda(int progress, Continuation<? super AutoCaptureHintLambda> continuation) {
        super(2, (Continuation) continuation);
        this.progress = progress;
    }

    @Override
    public final Object invoke(CameraViewState cameraViewState, Continuation<? super CameraViewState> continuation) {
        return ((AutoCaptureHintLambda) create(cameraViewState, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AutoCaptureHintLambda autoCaptureHintLambda = new AutoCaptureHintLambda(this.progress, continuation);
        autoCaptureHintLambda.state = obj;
        return autoCaptureHintLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failure; when called through invoke it is always
        // Unit.
        ResultKt.throwOnFailure(obj);
        CameraViewState viewState = (CameraViewState) this.state;
        UploadProgress upload = viewState.upload;
        UploadProgress updatedUpload;
        // A new UploadProgress is built only when the state already has one, so progress never
        // creates an upload that was absent.
        if (upload != null) {
            int progress = this.progress;
            CharSequence text = upload.text;
            updatedUpload = new UploadProgress(progress, text);
        } else {
            updatedUpload = null;
        }
        return CameraViewState.copy$default(viewState, false, updatedUpload, 3);
    }
}
