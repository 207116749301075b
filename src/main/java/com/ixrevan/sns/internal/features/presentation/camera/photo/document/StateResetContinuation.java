/*
 * Suspend function value that maps a CameraScreenState to a modified copy, for callers that take a
 * (state, continuation) update. invoke builds a fresh instance through create, stores the state on
 * it, and runs invokeSuspend at once.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;


import com.ixrevan.sns.internal.features.presentation.camera.CameraScreenState;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class StateResetContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    @Override
    public final Object invoke(Object obj, Object continuationArg) {
        return ((StateResetContinuation) create((CameraScreenState) obj, (Continuation) continuationArg)).invokeSuspend(Unit.INSTANCE);
    }
    public StateResetContinuation(Continuation continuation) {
        super(2, continuation);
    }
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Creating a new instance on every call keeps each stored state separate, so this object
        // can be invoked repeatedly.
        StateResetContinuation lambda = new StateResetContinuation(continuation);
        lambda.state = obj;
        return lambda;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here; otherwise the body finishes without
        // suspending and returns the new state directly.
        ResultKt.throwOnFailure(obj);
        CameraScreenState state = (CameraScreenState) this.state;
        return CameraScreenState.copy$default(state, false, false, true, false, null, 55);
    }
}
