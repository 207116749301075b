/*
 * Suspend function that hands back its input and never suspends. create keeps the first argument,
 * and invokeSuspend returns it as it was given.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StateSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;

    public StateSuspendLambda(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        StateSuspendLambda lambda = new StateSuspendLambda(continuation);
        lambda.value = value;
        return lambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object continuation) {
        // Each call makes a new instance bound to the given continuation, so the value is never
        // shared between calls.
        return ((StateSuspendLambda) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the block was resumed with a failure, the failure is rethrown here; otherwise the
        // kept value is returned, null included.
        ResultKt.throwOnFailure(result);
        return this.value;
    }
}
