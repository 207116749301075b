/*
 * Suspend function value that rewrites a CameraScreenState according to the owning
 * CaptureInteractor's stateLocked flag. Each invoke creates a fresh instance holding the state and
 * runs its body at once; the body never suspends, so the result comes back directly.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;


import com.ixrevan.sns.internal.features.presentation.camera.CameraScreenState;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class TiltStateUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final CaptureInteractor owner;
    public TiltStateUpdate(CaptureInteractor captureInteractor, Continuation continuation) {
        super(2, continuation);
        this.owner = captureInteractor;
    }
    @Override
    public final Object invoke(Object obj, Object continuationArg) {
        return ((TiltStateUpdate) create((CameraScreenState) obj, (Continuation) continuationArg)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The owner is carried into each new instance because the body reads stateLocked from it.
        TiltStateUpdate lambda = new TiltStateUpdate(this.owner, continuation);
        lambda.state = obj;
        return lambda;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CameraScreenState cameraState = (CameraScreenState) this.state;
        CameraScreenState stateWithReset = CameraScreenState.copy$default(cameraState, false, false, false, false, null, 55);
        // stateLocked is read each time the update runs. If it is set, the copy made with false
        // arguments and mask 55 is returned; if not, a second copy with true for the first two
        // arguments and mask 57 is layered on top of it.
        return this.owner.stateLocked ? stateWithReset : CameraScreenState.copy$default(stateWithReset, true, true, false, false, null, 57);
    }
}
