/*
 * Collector started by EmailViewModel on its inputFlow. On every emitted input value it sets
 * messageFlow to null, so any shown message disappears as soon as the email text changes.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.email;




import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ClearMessageLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final EmailViewModel viewModel;

    public ClearMessageLambda(EmailViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o, Object o1) {

        // The email value is only cast; the reset does not depend on it, so a null input also
        // clears the message.
        String email = (String) o;
        Continuation continuation = (Continuation) o1;

        ClearMessageLambda lambda = new ClearMessageLambda(this.viewModel, continuation);
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        Object cs = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows a failed resume result before the message is cleared.
        ResultKt.throwOnFailure(o);
        ((MutableStateFlow) viewModel.messageFlow).setValue(null);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        return new ClearMessageLambda(this.viewModel, continuation);
    }
}
