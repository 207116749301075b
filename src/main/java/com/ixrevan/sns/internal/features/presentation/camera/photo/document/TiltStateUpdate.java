package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import c7.N4_2;

import com.ixrevan.sns.internal.features.presentation.camera.CameraScreenState;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class TiltStateUpdate extends O9.i_2 implements Function2<Object, Object, Object> {
    public Object state;
    public final CaptureInteractor owner;
    public TiltStateUpdate(CaptureInteractor captureInteractor, Continuation continuation) {
        super(2, continuation);
        this.owner = captureInteractor;
    }
    @Override
    public final Object invoke(Object obj, Object continuationArg) {
        return ((TiltStateUpdate) create((CameraScreenState) obj, (Continuation) continuationArg)).invokeSuspend(I9.I_2.a);
    }
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TiltStateUpdate lambda = new TiltStateUpdate(this.owner, continuation);
        lambda.state = obj;
        return lambda;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = N9.a_2.COROUTINE_SUSPENDED;
        N4_2.b(obj);
        CameraScreenState cameraState = (CameraScreenState) this.state;
        // Mask 55 leaves only bit 3 clear, so this copy sets just the fourth field to false.
        CameraScreenState stateWithReset = CameraScreenState.copy$default(cameraState, false, false, false, false, null, 55);
        // Mask 57 is binary 111001; bits 1 and 2 are clear, so when not locked the second field
        // becomes true and the third becomes false. When locked, only the fourth-field reset
        // applies.
        return this.owner.stateLocked ? stateWithReset : CameraScreenState.copy$default(stateWithReset, true, true, false, false, null, 57);
    }
}
