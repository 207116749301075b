/*
 * A suspend predicate over an integer count: it answers whether the count has reached the
 * threshold of the SegmentSender it belongs to, and it never suspends. create and invoke both copy
 * the count into I$0 of a fresh instance, and only invoke runs it at once. Example: with a
 * threshold of 3, counts 0 to 2 give false and counts of 3 or more give true.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;



import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ProgressThresholdFunction extends SuspendLambda implements Function2<Object, Object, Object> {
    public int I$0;
    public final SegmentSender this$0;

    public ProgressThresholdFunction(SegmentSender segmentSender, Continuation continuation) {
        super(2, continuation);
        this.this$0 = segmentSender;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ProgressThresholdFunction progressThresholdFunction = new ProgressThresholdFunction(this.this$0, continuation);
        // Throws ClassCastException for input that is not a Number; fractional values are
        // truncated by intValue.
        progressThresholdFunction.I$0 = ((Number) obj).intValue();
        return progressThresholdFunction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Number) obj).intValue();
        Continuation continuation = (Continuation) obj2;
        ProgressThresholdFunction progressThresholdFunction = new ProgressThresholdFunction(this.this$0, continuation);
        progressThresholdFunction.I$0 = intValue;
        return progressThresholdFunction.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The threshold is read from the SegmentSender on each run rather than captured, and the
        // comparison is inclusive.
        return this.I$0 >= this.this$0.threshold;
    }
}
