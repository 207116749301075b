package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import c7.N4_2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Reducer that turns the current CameraViewState into a copy whose flag depends on whether the
 * view model has a capture in progress.
 */
public final class ShowCaptureStateLambda extends O9.i_2 implements Function2<CameraViewState, Continuation<? super CameraViewState>, Object> {

    public Object state;

    public final DocumentPhotoProcessor viewModel;

    public ShowCaptureStateLambda(DocumentPhotoProcessor documentPhotoProcessor, Continuation continuation) {
        super(2, continuation);
        this.viewModel = documentPhotoProcessor;
    }

    public final Object invoke(CameraViewState cameraViewState, Continuation<? super CameraViewState> continuation) {
        return ((ShowCaptureStateLambda) create(cameraViewState, continuation)).invokeSuspend(I9.I_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = N9.a_2.COROUTINE_SUSPENDED;
        N4_2.b(obj);
        // The flag is true only while activeCapture is null, and it is read when the reducer runs.
        // The last argument picks which fields take the passed values.
        return CameraViewState.copy$default((CameraViewState) this.state, this.viewModel.activeCapture == null, null, 5);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ShowCaptureStateLambda showCaptureStateLambda = new ShowCaptureStateLambda(this.viewModel, continuation);
        // invoke goes through create, so each call works on a fresh instance holding its own input
        // state.
        showCaptureStateLambda.state = obj;
        return showCaptureStateLambda;
    }
}
