/*
 * Suspend lambda that takes a CameraState2 and returns a copy built by CameraState2.copy$default
 * with false flags and a null value. It completes without suspending.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import com.ixrevan.sns.internal.features.presentation.camera.CameraState2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ResetCameraStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;

    public ResetCameraStateCoroutine(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each invocation creates a fresh instance to hold the received state, so concurrent runs
        // keep separate state fields.
        ResetCameraStateCoroutine resetCameraStateCoroutine = new ResetCameraStateCoroutine(continuation);
        resetCameraStateCoroutine.state = obj;
        return resetCameraStateCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ResetCameraStateCoroutine) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume is rethrown first. The cast throws ClassCastException if the received
        // state is not a CameraState2.
        ResultKt.throwOnFailure(obj);
        return CameraState2.copy$default((CameraState2) this.state, false, false, false, false, null, 59);
    }
}
