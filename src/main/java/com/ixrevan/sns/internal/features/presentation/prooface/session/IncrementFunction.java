/*
 * A three-argument suspend function that returns its first argument, read as a Number, plus one as
 * an Integer. It ignores the second argument and never suspends. Example: called with 4, any value
 * and a continuation, it stores 4 in I$0, and invokeSuspend returns 5.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;



import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class IncrementFunction extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public int I$0;

    public IncrementFunction(Continuation continuation) {
        super(3, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Throws ClassCastException if the first argument is not a Number; intValue truncates, so
        // 2.7 counts as 2.
        int intValue = ((Number) obj).intValue();
        Continuation continuation = (Continuation) obj3;
        IncrementFunction incrementFunction = new IncrementFunction(continuation);
        incrementFunction.I$0 = intValue;
        return incrementFunction.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // At Integer.MAX_VALUE the addition wraps to Integer.MIN_VALUE.
        return new Integer(this.I$0 + 1);
    }
}
