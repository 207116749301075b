package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import c7.N4_2;

import com.ixrevan.sns.internal.features.presentation.camera.CameraState2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Produces a new CameraState2 from the given one through copy$default with mask 59.
 */
public final class CameraStateUpdateLambda extends O9.i_2 implements Function2<Object, Object, Object> {
    public Object L$0;

    @Override
    public final Object invoke(Object object, Object object2) {
        CameraState2 state = (CameraState2) object;
        Continuation continuation = (Continuation) object2;
        // A fresh instance per call keeps concurrent invocations from sharing L$0.
        CameraStateUpdateLambda lambda = new CameraStateUpdateLambda(continuation);
        lambda.L$0 = state;
        return lambda.invokeSuspend(I9.I_2.a);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = N9.a_2.COROUTINE_SUSPENDED;
        N4_2.b(object);
        // Returns a copy rather than changing L$0 in place.
        return CameraState2.copy$default((CameraState2) this.L$0, false, false, false, false, null, 59);
    }

    public CameraStateUpdateLambda(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        CameraStateUpdateLambda lambda = new CameraStateUpdateLambda(continuation);
        lambda.L$0 = object;
        return lambda;
    }
}
