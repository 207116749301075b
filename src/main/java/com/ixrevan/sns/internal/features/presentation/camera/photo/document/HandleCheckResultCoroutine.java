/*
 * Suspend lambda that passes each DocumentCaptureViewState it receives to the fragment's render
 * method. It completes with Unit without suspending.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class HandleCheckResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final CaptureFragment this$0;

    public HandleCheckResultCoroutine(CaptureFragment captureFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = captureFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance per invocation holds the received state, so runs never share the state
        // field.
        HandleCheckResultCoroutine handleCheckResultCoroutine = new HandleCheckResultCoroutine(this.this$0, continuation);
        handleCheckResultCoroutine.state = obj;
        return handleCheckResultCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((HandleCheckResultCoroutine) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume is rethrown before rendering. A state that is not a
        // DocumentCaptureViewState throws ClassCastException at the cast, and render is then never
        // called.
        ResultKt.throwOnFailure(obj);
        this.this$0.render((DocumentCaptureViewState) this.state);
        return Unit.INSTANCE;
    }
}
