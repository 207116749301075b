package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import c7.N4_2;

import com.ixrevan.sns.internal.features.presentation.camera.CameraState2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class CameraStateEnableLambda extends O9.i_2 implements Function2<Object, Object, Object> {
    public Object state;

    public CameraStateEnableLambda(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object state, Object continuation) {
        // Each call builds a fresh instance, so concurrent invocations never share the captured
        // state.
        CameraStateEnableLambda lambda = new CameraStateEnableLambda((Continuation) continuation);
        lambda.state = (CameraState2) state;
        return lambda.invokeSuspend(I9.I_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = N9.a_2.COROUTINE_SUSPENDED;
        N4_2.b(result);
        // In the copy$default mask, a set bit keeps the current value. 57 is binary 111001, so
        // only the second and third arguments apply, giving true and false. The first argument is
        // ignored.
        return CameraState2.copy$default((CameraState2) state, true, true, false, false, null, 57);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        CameraStateEnableLambda lambda = new CameraStateEnableLambda(continuation);
        lambda.state = value;
        return lambda;
    }
}
