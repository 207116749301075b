/*
 * Suspend function that maps a CameraState2 to a copy with its second field set to true and its
 * third set to false, keeping every other field.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;


import com.ixrevan.sns.internal.features.presentation.camera.CameraState2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class CameraStateEnableLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Input state, set by invoke or create before invokeSuspend reads it.
     */
    public Object state;

    public CameraStateEnableLambda(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object state, Object continuation) {
        // Each call works on a fresh instance, so this object's own state field is left untouched.
        CameraStateEnableLambda lambda = new CameraStateEnableLambda((Continuation) continuation);
        lambda.state = (CameraState2) state;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resumed value is a failure; the result itself plays no other part.
        ResultKt.throwOnFailure(result);
        // Each set bit in the mask keeps the existing value for that position: 57 is binary
        // 111001, so only the second and third arguments (true, false) apply and the leading true
        // is ignored.
        return CameraState2.copy$default((CameraState2) state, true, true, false, false, null, 57);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        CameraStateEnableLambda lambda = new CameraStateEnableLambda(continuation);
        // No cast happens here, so a value that is not a CameraState2 fails only later, with a
        // ClassCastException in invokeSuspend.
        lambda.state = value;
        return lambda;
    }
}
