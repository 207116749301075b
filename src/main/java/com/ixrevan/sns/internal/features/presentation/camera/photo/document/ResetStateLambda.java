/*
 * Suspend lambda that maps a CameraState2 to a copy built with false flags and a null last value,
 * applied through a mask. create binds the incoming state to a new instance and invoke runs it
 * right away, so no suspension happens.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;


import com.ixrevan.sns.internal.features.presentation.camera.CameraState2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ResetStateLambda extends SuspendLambda implements Function2<CameraState2, Continuation<? super CameraState2>, Object> {
    /**
     * Holds the state handed to create; invokeSuspend casts it to CameraState2.
     */
    public Object state;

    public ResetStateLambda(Continuation<? super ResetStateLambda> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CameraState2 cameraState2, Continuation<? super CameraState2> continuation) {
        return ((ResetStateLambda) create(cameraState2, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ResetStateLambda resetStateLambda = new ResetStateLambda(continuation);
        resetStateLambda.state = obj;
        return resetStateLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value; through invoke the value is Unit.
        ResultKt.throwOnFailure(obj);
        // The mask 61 decides which of the passed false and null arguments replace the current
        // fields; the rest keep their current values.
        return CameraState2.copy$default((CameraState2) this.state, false, false, false, false, null, 61);
    }
}
