/*
 * Suspend function from one CameraViewState to the next. create builds a fresh instance that holds
 * the input state, invoke runs that instance at once, and invokeSuspend returns
 * CameraViewState.copy$default with false, null and mask 5. It never suspends, so callers get the
 * new state directly. ResetHintLambda builds the identical copy.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;


import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class DismissHintLambda extends SuspendLambda implements Function2<CameraViewState, Continuation<? super CameraViewState>, Object> {

    public Object state;

    public DismissHintLambda(Continuation continuation) {
        super(2, continuation);
    }

    public final Object invoke(CameraViewState cameraViewState, Continuation<? super CameraViewState> continuation) {
        return ((DismissHintLambda) create(cameraViewState, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the lambda is resumed with a failure instead of Unit.
        ResultKt.throwOnFailure(obj);
        return CameraViewState.copy$default((CameraViewState) this.state, false, null, 5);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        DismissHintLambda dismissHintLambda = new DismissHintLambda(continuation);
        // state is set only here, so invoke must go through create before invokeSuspend reads it.
        dismissHintLambda.state = obj;
        return dismissHintLambda;
    }
}
