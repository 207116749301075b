package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import c7.N4_2;

import com.ixrevan.sns.internal.features.presentation.camera.CameraScreenState;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine step that takes a CameraScreenState and returns a copy with one field changed;
 * create() makes a fresh instance per call, so the captured state is never shared between runs.
 */
public final class StateResetContinuation extends O9.i_2 implements Function2<Object, Object, Object> {
    public Object state;
    @Override
    public final Object invoke(Object obj, Object continuationArg) {
        return ((StateResetContinuation) create((CameraScreenState) obj, (Continuation) continuationArg)).invokeSuspend(I9.I_2.a);
    }
    public StateResetContinuation(Continuation continuation) {
        super(2, continuation);
    }
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StateResetContinuation lambda = new StateResetContinuation(continuation);
        lambda.state = obj;
        return lambda;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = N9.a_2.COROUTINE_SUSPENDED;
        N4_2.b(obj);
        CameraScreenState state = (CameraScreenState) this.state;
        // Mask 55 is binary 110111; under Kotlin's copy$default convention a set bit keeps the
        // current field, so only the fourth field is replaced, with false, and the passed true is
        // ignored.
        return CameraScreenState.copy$default(state, false, false, true, false, null, 55);
    }
}
