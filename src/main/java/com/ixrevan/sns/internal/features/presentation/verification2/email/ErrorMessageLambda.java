package com.ixrevan.sns.internal.features.presentation.verification2.email;

import I9.I_2;

import c7.N4_2;

import N9.a_2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

import O9.i_2;

/**
 * Receives each text that reaches the end of the host chain and publishes it to messageFlow.
 */
public final class ErrorMessageLambda extends i_2 implements Function2<Object, Object, Object> {

    public final EmailViewModel viewModel;

    public ErrorMessageLambda(EmailViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o0, Object o1) {

        CharSequence error = (CharSequence) o0;
        Continuation continuation = (Continuation) o1;

        ErrorMessageLambda lambda = new ErrorMessageLambda(this.viewModel, continuation);
        // The text is kept in a field so that invokeSuspend can read it after invoke builds a new
        // instance.
        lambda.value = error;

        return lambda.invokeSuspend(I_2.a);
    }

    public Object value;

    @Override
    public final Object invokeSuspend(Object o) {
        Object cs = a_2.COROUTINE_SUSPENDED;
        N4_2.b(o);
        // A null text is still wrapped, so messageFlow receives an InformationalMessage object
        // rather than null.
        CharSequence error = (CharSequence) value;

        EmailViewModel viewModel = this.viewModel;
        ((MutableStateFlow) viewModel.messageFlow).setValue(new InformationalMessage(error));

        return I_2.a;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        ErrorMessageLambda lambda = new ErrorMessageLambda(this.viewModel, continuation);
        lambda.value = o;
        return lambda;
    }
}
