/*
 * Suspend predicate over a Progress value that never suspends. It answers true only when the
 * progress field is exactly 1.0f, and false for any other value, including NaN.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ExposureCheckLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;

    public ExposureCheckLambda(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ExposureCheckLambda lambda = new ExposureCheckLambda(continuation);
        lambda.value = value;
        return lambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object continuation) {
        // The value is cast to Progress before create, so a value of any other type fails here
        // with a ClassCastException.
        return ((ExposureCheckLambda) create((Progress) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // This is an exact float comparison: 0.9999f gives false, and only a stored 1.0f passes.
        return Boolean.valueOf(((Progress) this.value).progress == 1.0f);
    }
}
