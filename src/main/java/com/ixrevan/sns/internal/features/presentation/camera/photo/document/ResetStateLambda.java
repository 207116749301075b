package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import c7.N4_2;

import com.ixrevan.sns.internal.features.presentation.camera.CameraState2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * State transform that returns CameraState2.copy$default applied to the incoming state with the
 * fixed values below.
 */
public final class ResetStateLambda extends O9.i_2 implements Function2<CameraState2, Continuation<? super CameraState2>, Object> {
    public Object state;

    public ResetStateLambda(Continuation<? super ResetStateLambda> continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invoke(CameraState2 cameraState2, Continuation<? super CameraState2> continuation) {
        return ((ResetStateLambda) create(cameraState2, continuation)).invokeSuspend(I9.I_2.a);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call gets a fresh instance holding its own incoming state, so calls do not share
        // state.
        ResetStateLambda resetStateLambda = new ResetStateLambda(continuation);
        resetStateLambda.state = obj;
        return resetStateLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = N9.a_2.COROUTINE_SUSPENDED;
        N4_2.b(obj);
        // Completes without suspending and returns the copied state directly.
        return CameraState2.copy$default((CameraState2) this.state, false, false, false, false, null, 61);
    }
}
