/*
 * Suspend function from one CameraViewState to the next. create stores the input state in a fresh
 * instance, invoke runs it at once, and invokeSuspend returns CameraViewState.copy$default with
 * false, null and mask 1. It differs from DismissHintLambda only in that mask, and it never
 * suspends.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;


import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class HideCaptureStateLambda extends SuspendLambda implements Function2<CameraViewState, Continuation<? super CameraViewState>, Object> {

    public Object state;

    public HideCaptureStateLambda(Continuation continuation) {
        super(2, continuation);
    }

    public final Object invoke(CameraViewState cameraViewState, Continuation<? super CameraViewState> continuation) {
        return ((HideCaptureStateLambda) create(cameraViewState, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the lambda is resumed with a failure instead of Unit.
        ResultKt.throwOnFailure(obj);
        return CameraViewState.copy$default((CameraViewState) this.state, false, null, 1);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        HideCaptureStateLambda hideCaptureStateLambda = new HideCaptureStateLambda(continuation);
        // state is set only here, so invoke must go through create before invokeSuspend reads it.
        hideCaptureStateLambda.state = obj;
        return hideCaptureStateLambda;
    }
}
