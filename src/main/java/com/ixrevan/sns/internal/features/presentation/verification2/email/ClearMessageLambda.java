package com.ixrevan.sns.internal.features.presentation.verification2.email;

import I9.I_2;

import c7.N4_2;

import N9.a_2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

import O9.i_2;

/**
 * Runs on each inputFlow value and sets messageFlow to null, so a message disappears as soon as
 * the email changes.
 */
public final class ClearMessageLambda extends i_2 implements Function2<Object, Object, Object> {

    public final EmailViewModel viewModel;

    public ClearMessageLambda(EmailViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o, Object o1) {

        // The value itself is ignored; only the change matters.
        String email = (String) o;
        Continuation continuation = (Continuation) o1;

        ClearMessageLambda lambda = new ClearMessageLambda(this.viewModel, continuation);
        return lambda.invokeSuspend(I_2.a);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        Object cs = a_2.COROUTINE_SUSPENDED;
        N4_2.b(o);
        ((MutableStateFlow) viewModel.messageFlow).setValue(null);
        return I_2.a;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        return new ClearMessageLambda(this.viewModel, continuation);
    }
}
