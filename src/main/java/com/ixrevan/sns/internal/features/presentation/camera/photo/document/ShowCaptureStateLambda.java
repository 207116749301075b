/*
 * Suspend function from one CameraViewState to the next. invokeSuspend returns
 * CameraViewState.copy$default with mask 5, and the flag is true only while the processor's
 * activeCapture is null. That field is read when invokeSuspend runs, not when the lambda is
 * created. It never suspends.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;


import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ShowCaptureStateLambda extends SuspendLambda implements Function2<CameraViewState, Continuation<? super CameraViewState>, Object> {

    public Object state;

    public final DocumentPhotoProcessor viewModel;

    public ShowCaptureStateLambda(DocumentPhotoProcessor documentPhotoProcessor, Continuation continuation) {
        super(2, continuation);
        this.viewModel = documentPhotoProcessor;
    }

    public final Object invoke(CameraViewState cameraViewState, Continuation<? super CameraViewState> continuation) {
        return ((ShowCaptureStateLambda) create(cameraViewState, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the lambda is resumed with a failure instead of Unit.
        ResultKt.throwOnFailure(obj);
        return CameraViewState.copy$default((CameraViewState) this.state, this.viewModel.activeCapture == null, null, 5);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The same processor is passed on, so every copy reads the same activeCapture field.
        ShowCaptureStateLambda showCaptureStateLambda = new ShowCaptureStateLambda(this.viewModel, continuation);
        showCaptureStateLambda.state = obj;
        return showCaptureStateLambda;
    }
}
