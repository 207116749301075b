package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import c7.N4_2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Reducer that clears the flag, using the same selector 5 as ShowCaptureStateLambda.
 */
public final class DismissHintLambda extends O9.i_2 implements Function2<CameraViewState, Continuation<? super CameraViewState>, Object> {

    public Object state;

    public DismissHintLambda(Continuation continuation) {
        super(2, continuation);
    }

    public final Object invoke(CameraViewState cameraViewState, Continuation<? super CameraViewState> continuation) {
        return ((DismissHintLambda) create(cameraViewState, continuation)).invokeSuspend(I9.I_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = N9.a_2.COROUTINE_SUSPENDED;
        N4_2.b(obj);
        return CameraViewState.copy$default((CameraViewState) this.state, false, null, 5);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        DismissHintLambda dismissHintLambda = new DismissHintLambda(continuation);
        dismissHintLambda.state = obj;
        return dismissHintLambda;
    }
}
