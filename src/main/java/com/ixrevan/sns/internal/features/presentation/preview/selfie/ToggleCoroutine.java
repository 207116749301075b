/*
 * A state-updating step: given a SelfieState, it returns a copy made by copy$default, with the
 * captured flag as the boolean argument and nulls for the rest, and it never suspends. invoke
 * binds a fresh instance to the state and runs it at once. create performs the same binding and
 * leaves the running to the caller.
 */
package com.ixrevan.sns.internal.features.presentation.preview.selfie;



import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ToggleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * create and invoke both copy this flag into each new instance, so every run of this step
     * applies the same value.
     */
    public final boolean $enabled;
    public Object L$0;

    public ToggleCoroutine(boolean z, Continuation continuation) {
        super(2, continuation);
        this.$enabled = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ToggleCoroutine toggleCoroutine = new ToggleCoroutine(this.$enabled, continuation);
        toggleCoroutine.L$0 = obj;
        return toggleCoroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        SelfieState selfieState = (SelfieState) obj;
        Continuation continuation = (Continuation) obj2;
        ToggleCoroutine toggleCoroutine = new ToggleCoroutine(this.$enabled, continuation);
        toggleCoroutine.L$0 = selfieState;
        return toggleCoroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws only if the value passed in is a failure; invoke always passes Unit.
        ResultKt.throwOnFailure(obj);
        return SelfieState.copy$default((SelfieState) this.L$0, null, null, null, null, null, this.$enabled, 31);
    }
}
