/*
 * Suspend function that returns a copy of a CameraState2 with its third field cleared and all
 * others kept, the same update CameraStateLambda makes.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;


import com.ixrevan.sns.internal.features.presentation.camera.CameraState2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class CameraStateLambdaAlt extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Input state, set by invoke or create before invokeSuspend reads it.
     */
    public Object state;

    public CameraStateLambdaAlt(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object state, Object continuation) {
        // Each call works on a fresh instance, so the receiver's own state field is never
        // overwritten.
        CameraStateLambdaAlt lambda = new CameraStateLambdaAlt((Continuation) continuation);
        lambda.state = (CameraState2) state;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resumed value is a failure.
        ResultKt.throwOnFailure(result);
        // Mask 59 is binary 111011: only bit 2 is clear, so the third argument (false) replaces
        // the current value and every other literal is ignored.
        return CameraState2.copy$default((CameraState2) state, false, false, false, false, null, 59);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        CameraStateLambdaAlt lambda = new CameraStateLambdaAlt(continuation);
        // No cast happens here; a wrong type surfaces as a ClassCastException in invokeSuspend.
        lambda.state = value;
        return lambda;
    }
}
