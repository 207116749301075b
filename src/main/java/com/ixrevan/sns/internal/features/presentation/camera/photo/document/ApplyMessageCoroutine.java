/*
 * Suspend lambda that takes a CameraViewState and returns a copy of it carrying a new
 * UploadProgress at 0 with the captured message. It finishes in one step without suspending.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ApplyMessageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final String $message;

    public ApplyMessageCoroutine(String message, Continuation continuation) {
        super(2, continuation);
        this.$message = message;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call gets its own instance to hold the received state, so concurrent runs never
        // share the state field.
        ApplyMessageCoroutine applyMessageCoroutine = new ApplyMessageCoroutine(this.$message, continuation);
        applyMessageCoroutine.state = obj;
        return applyMessageCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ApplyMessageCoroutine) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume is rethrown here. The cast below throws ClassCastException if the
        // received state is not a CameraViewState.
        ResultKt.throwOnFailure(obj);
        return CameraViewState.copy$default((CameraViewState) this.state, false, new UploadProgress(0, this.$message), 3);
    }
}
