package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import c7.N4_2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

// Coroutine body that fires the start event on the view model.
public final class FireEventLambda extends O9.i_2 implements Function2<Object, Object, Object> {
    public final EidMainViewModel viewModel;

    public FireEventLambda(EidMainViewModel eidMainViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = eidMainViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return new FireEventLambda(this.viewModel, (Continuation) continuation).invokeSuspend(I9.I_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        N4_2.b(result);
        this.viewModel.fireEvent(StartEvent.INSTANCE);
        return I9.I_2.a;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FireEventLambda(this.viewModel, continuation);
    }
}
