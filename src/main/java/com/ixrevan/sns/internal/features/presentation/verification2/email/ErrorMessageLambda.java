/*
 * Receives each non-null text coming out of EmailTextFlow and publishes it to
 * EmailViewModel.messageFlow as an InformationalMessage. The message stays until
 * ClearMessageLambda resets it on the next input change. invoke and create both make a fresh
 * lambda carrying the text, so each emission is handled on its own instance.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.email;




import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ErrorMessageLambda extends SuspendLambda implements Function2<Object, Object, Object> {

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
        // The text is stored on the new lambda, so invokeSuspend reads this emission's value and
        // never a stale one.
        lambda.value = error;

        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    public Object value;

    @Override
    public final Object invokeSuspend(Object o) {
        Object cs = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        CharSequence error = (CharSequence) value;

        EmailViewModel viewModel = this.viewModel;
        ((MutableStateFlow) viewModel.messageFlow).setValue(new InformationalMessage(error));

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        ErrorMessageLambda lambda = new ErrorMessageLambda(this.viewModel, continuation);
        lambda.value = o;
        return lambda;
    }
}
