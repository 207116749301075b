/*
 * Identity suspend function that never suspends. create stores the first argument, and
 * invokeSuspend returns that same value unchanged.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ResultSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;

    public ResultSuspendLambda(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ResultSuspendLambda lambda = new ResultSuspendLambda(continuation);
        lambda.value = value;
        return lambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object continuation) {
        // A new instance is made for every call, so concurrent calls never share the stored value.
        return ((ResultSuspendLambda) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the block was resumed with a failure, the failure is rethrown here; otherwise the
        // stored value is returned, and it may be null.
        ResultKt.throwOnFailure(result);
        return this.value;
    }
}
