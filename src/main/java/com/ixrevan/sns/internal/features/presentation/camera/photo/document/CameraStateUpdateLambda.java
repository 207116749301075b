/*
 * Suspend function that takes a CameraState2 and returns a changed CameraState2, for use as a
 * two-argument state updater. create builds a fresh instance holding the given state in L$0, and
 * invoke does the same and then runs it at once with Unit.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;


import com.ixrevan.sns.internal.features.presentation.camera.CameraState2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class CameraStateUpdateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;

    @Override
    public final Object invoke(Object object, Object object2) {
        CameraState2 state = (CameraState2) object;
        Continuation continuation = (Continuation) object2;
        CameraStateUpdateLambda lambda = new CameraStateUpdateLambda(continuation);
        lambda.L$0 = state;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        // Completes without suspending and returns copy$default's value directly. The mask 59 is
        // binary 111011, which leaves only the bit of value 4 clear. Under Kotlin's default-mask
        // convention, that means only the third argument, false, replaces a field.
        return CameraState2.copy$default((CameraState2) this.L$0, false, false, false, false, null, 59);
    }

    public CameraStateUpdateLambda(Continuation continuation) {
        // Arity 2 matches the state and continuation that invoke receives.
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        CameraStateUpdateLambda lambda = new CameraStateUpdateLambda(continuation);
        lambda.L$0 = object;
        return lambda;
    }
}
