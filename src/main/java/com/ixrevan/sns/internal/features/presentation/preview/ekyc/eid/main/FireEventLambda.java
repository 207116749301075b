/*
 * Suspend lambda over one EidMainViewModel. Invoke and create each build a new copy tied to the
 * given continuation, and invokeSuspend finishes in one step without suspending.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;


import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

// Coroutine body that fires the start event on the view model.
public final class FireEventLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EidMainViewModel viewModel;

    public FireEventLambda(EidMainViewModel eidMainViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = eidMainViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        // Ignores the scope, builds a copy bound to this continuation, and runs it at once with
        // Unit.
        return new FireEventLambda(this.viewModel, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, so fireEvent only runs on success.
        ResultKt.throwOnFailure(result);
        this.viewModel.fireEvent(StartEvent.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FireEventLambda(this.viewModel, continuation);
    }
}
