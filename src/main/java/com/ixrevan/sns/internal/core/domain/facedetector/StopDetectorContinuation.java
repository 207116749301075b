/*
 * Wraps a call to the owning CompositeFaceDetector's stop method as a coroutine body so stopping
 * can be launched in a coroutine scope. invoke builds a fresh instance for the supplied
 * continuation through create and runs invokeSuspend immediately; the body does not suspend and
 * returns Unit.
 */
package com.ixrevan.sns.internal.core.domain.facedetector;



import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class StopDetectorContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CompositeFaceDetector this$0;

    public StopDetectorContinuation(CompositeFaceDetector compositeFaceDetector, Continuation continuation) {
        super(2, continuation);
        this.this$0 = compositeFaceDetector;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only the detector reference is carried over; the scope argument is not stored.
        return new StopDetectorContinuation(this.this$0, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((StopDetectorContinuation) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, so stop is not called in that case.
        ResultKt.throwOnFailure(obj);
        this.this$0.stop();
        return Unit.INSTANCE;
    }
}
