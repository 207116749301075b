package com.ixrevan.sns.internal.core.domain.facedetector;

import I9.I_2;

import c7.N4_2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body whose only work is to stop the composite detector, so a stop can be launched as a
 * coroutine.
 */
public final class StopDetectorContinuation extends O9.i_2 implements Function2<Object, Object, Object> {
    public final CompositeFaceDetector this$0;

    public StopDetectorContinuation(CompositeFaceDetector compositeFaceDetector, Continuation continuation) {
        super(2, continuation);
        this.this$0 = compositeFaceDetector;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StopDetectorContinuation(this.this$0, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((StopDetectorContinuation) create(coroutineScope, (Continuation) continuation)).invokeSuspend(I_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = N9.a_2.COROUTINE_SUSPENDED;
        N4_2.b(obj);
        this.this$0.stop();
        return I_2.a;
    }
}
