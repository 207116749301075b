/*
 * Suspend function that turns a CameraViewState into a new one by passing it, true, null and the
 * mask 5 to CameraViewState.copy$default. create builds a fresh instance holding the state in L$0,
 * and invoke does the same and then runs it at once with Unit as the incoming result.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;


import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SetHintReadyLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;

    @Override
    public final Object invoke(Object object, Object object2) {
        CameraViewState state = (CameraViewState) object;
        Continuation continuation = (Continuation) object2;
        SetHintReadyLambda lambda = new SetHintReadyLambda(continuation);
        lambda.L$0 = state;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        // Completes without suspending: throwOnFailure rethrows a failed incoming result, and
        // otherwise copy$default's value is the function's result.
        return CameraViewState.copy$default((CameraViewState) this.L$0, true, null, 5);
    }

    public SetHintReadyLambda(Continuation continuation) {
        // Arity 2 matches the state and continuation that invoke receives.
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        SetHintReadyLambda lambda = new SetHintReadyLambda(continuation);
        lambda.L$0 = object;
        return lambda;
    }
}
