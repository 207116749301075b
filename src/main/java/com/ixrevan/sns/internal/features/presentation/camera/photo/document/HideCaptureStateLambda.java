package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import c7.N4_2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Reducer that returns a copy of the CameraViewState with the flag forced to false.
 */
public final class HideCaptureStateLambda extends O9.i_2 implements Function2<CameraViewState, Continuation<? super CameraViewState>, Object> {

    public Object state;

    public HideCaptureStateLambda(Continuation continuation) {
        super(2, continuation);
    }

    public final Object invoke(CameraViewState cameraViewState, Continuation<? super CameraViewState> continuation) {
        return ((HideCaptureStateLambda) create(cameraViewState, continuation)).invokeSuspend(I9.I_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = N9.a_2.COROUTINE_SUSPENDED;
        N4_2.b(obj);
        // Selector 1 differs from the 5 used by the hint reducers, so a different set of fields
        // takes the passed values.
        return CameraViewState.copy$default((CameraViewState) this.state, false, null, 1);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        HideCaptureStateLambda hideCaptureStateLambda = new HideCaptureStateLambda(continuation);
        hideCaptureStateLambda.state = obj;
        return hideCaptureStateLambda;
    }
}
