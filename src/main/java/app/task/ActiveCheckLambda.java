/*
 * Suspend lambda that answers whether a given State is a Data whose version does not exceed the
 * version of a captured State. create makes a new instance carrying the captured state and stores
 * the argument in value. invoke does that and runs invokeSuspend at once, so the check itself
 * never suspends.
 */
package app.task;

import androidx.datastore.core.Data;
import androidx.datastore.core.State;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ActiveCheckLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    /**
     * Must be a Data whenever the argument is a Data, because invokeSuspend casts it without
     * checking.
     */
    public final State counterState;

    public ActiveCheckLambda(State counterState, Continuation continuation) {
        super(2, continuation);
        this.counterState = counterState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ActiveCheckLambda lambda = new ActiveCheckLambda(this.counterState, continuation);
        lambda.value = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ActiveCheckLambda) create((State) obj, (Continuation) obj2))
            .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        State counterState = (State) this.value;
        // True only for a versioned state that is not newer than the captured one.
        boolean z10 = false;
        if (counterState instanceof Data) {
            // For example, an argument at version 5 against a captured version of 7 gives true, 7
            // against 7 gives true, and 8 against 7 gives false.
            if (((Data) counterState).getVersion() <= ((Data) this.counterState).getVersion()) {
                z10 = true;
            }
        }
        return Boolean.valueOf(z10);
    }
}
