package com.ixrevan.sns.internal.features.presentation.prooface.session;

import I9.I_2;

import c7.N4_2;

import kotlin.coroutines.Continuation;

public final class IncrementFunction extends O9.i_2 implements W9.c_2 {
    public int I$0;

    public IncrementFunction(Continuation continuation) {
        super(3, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Only the first argument is used and the second is ignored. For example, 4 yields 5.
        int intValue = ((Number) obj).intValue();
        Continuation continuation = (Continuation) obj3;
        IncrementFunction incrementFunction = new IncrementFunction(continuation);
        incrementFunction.I$0 = intValue;
        return incrementFunction.invokeSuspend(I_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = N9.a_2.COROUTINE_SUSPENDED;
        N4_2.b(obj);
        // There is no overflow check, so Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
        return new Integer(this.I$0 + 1);
    }
}
