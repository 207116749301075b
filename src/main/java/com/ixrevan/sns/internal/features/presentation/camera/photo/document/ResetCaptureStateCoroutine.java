/*
 * Suspend lambda that ends a capture on the processor. It clears isCapturing and then publishes
 * the processor's current state through its mutable state flow, completing without suspending.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ResetCaptureStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DocumentPhotoProcessor viewModel;

    public ResetCaptureStateCoroutine(DocumentPhotoProcessor documentPhotoProcessor, Continuation continuation) {
        super(2, continuation);
        this.viewModel = documentPhotoProcessor;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The argument passed to create is ignored, because the lambda works only on the
        // processor.
        return new ResetCaptureStateCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ResetCaptureStateCoroutine) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The flag is cleared before currentState() is called, so the published state is computed
        // after capturing has ended. If that state equals the flow's current value,
        // MutableStateFlow emits nothing.
        this.viewModel.isCapturing = false;
        MutableStateFlow mutableState = this.viewModel.mutableState;
        mutableState.setValue(this.viewModel.currentState());
        return Unit.INSTANCE;
    }
}
