/*
 * Combines four latest values, a FrameEvent, an AnswerType, a Completed or null, and a boolean,
 * into one State without suspending. When a Completed is present, the result is a new Completed
 * with that object's blurred image and the given boolean. Otherwise it is an InProgress carrying
 * the frame event and the answer type, and the boolean is dropped.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;



import com.ixrevan.sns.internal.features.data.model.common.AnswerType;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function5;

public final class ResultCombiner extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
    public FrameEvent L$0;
    public AnswerType L$1;
    public Completed L$2;
    public boolean Z$0;

    public ResultCombiner(Continuation continuation) {
        super(5, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        FrameEvent frameEvent = (FrameEvent) obj;
        AnswerType answerType = (AnswerType) obj2;
        Completed completed = (Completed) obj3;
        // Unboxing throws NullPointerException if the fourth value is null, even on the InProgress
        // path.
        boolean z = (Boolean) obj4;
        Continuation continuation = (Continuation) obj5;
        ResultCombiner resultCombiner = new ResultCombiner(continuation);
        resultCombiner.L$0 = frameEvent;
        resultCombiner.L$1 = answerType;
        resultCombiner.L$2 = completed;
        resultCombiner.Z$0 = z;
        return resultCombiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        FrameEvent frameEvent = this.L$0;
        AnswerType answerType = this.L$1;
        Completed completed = this.L$2;
        boolean z = this.Z$0;
        // Example: with a Completed c and true, the result is Completed(c.blurredImage, true),
        // which keeps the image but replaces the flag c held.
        return completed != null ? new Completed(completed.blurredImage, z) : new InProgress(frameEvent, answerType);
    }

    /** The same over the four values in an array, as combine over a list of flows hands them. */
    public static State combine(Object[] values) {
        // Needs at least four elements, or it throws ArrayIndexOutOfBoundsException; the null
        // continuation is never used, because the body returns without suspending.
        return (State) new ResultCombiner(null).invoke(values[0], values[1], values[2], values[3], null);
    }
}
