package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import c7.N4_2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Reducer that clears the flag. It has the same body and selector as DismissHintLambda.
 */
public final class ResetHintLambda extends O9.i_2 implements Function2<CameraViewState, Continuation<? super CameraViewState>, Object> {

    public Object state;

    public ResetHintLambda(Continuation continuation) {
        super(2, continuation);
    }

    public final Object invoke(CameraViewState cameraViewState, Continuation<? super CameraViewState> continuation) {
        return ((ResetHintLambda) create(cameraViewState, continuation)).invokeSuspend(I9.I_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = N9.a_2.COROUTINE_SUSPENDED;
        N4_2.b(obj);
        // Selector 5 with false gives the same result as DismissHintLambda, which also keeps
        // Show's selector.
        return CameraViewState.copy$default((CameraViewState) this.state, false, null, 5);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ResetHintLambda resetHintLambda = new ResetHintLambda(continuation);
        resetHintLambda.state = obj;
        return resetHintLambda;
    }
}
