/*
 * Sends one analytics event naming the detector that the CompositeFaceDetector currently reports
 * as active, run as a coroutine body. invoke builds a new instance through create for the supplied
 * continuation and runs invokeSuspend at once; the body never suspends and returns Unit. When no
 * detector is active, nothing is sent.
 */
package com.ixrevan.sns.internal.core.domain.facedetector;

import kotlin.Pair;



import com.ixrevan.sns.internal.core.analytics.AnalyticsEvent;
import com.ixrevan.sns.internal.core.analytics.PrimaryAction;
import com.ixrevan.sns.internal.core.analytics.PrimaryActionState;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;

public final class FaceDetectionAnalyticsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CompositeFaceDetector this$0;

    public FaceDetectionAnalyticsContinuation(CompositeFaceDetector compositeFaceDetector, Continuation continuation) {
        super(2, continuation);
        this.this$0 = compositeFaceDetector;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only the detector reference is carried over; the scope argument is ignored.
        return new FaceDetectionAnalyticsContinuation(this.this$0, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((FaceDetectionAnalyticsContinuation) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // activeDetector may return null, and that case skips the event entirely.
        FaceDetector faceDetectorA = this.this$0.activeDetector();
        if (faceDetectorA != null) {
            // Reports which detector is in use once detection has started
            AnalyticsEvent event = new AnalyticsEvent().withAction(PrimaryAction.FaceDetection);
            event.states.add(PrimaryActionState.Completed);
            // Both pairs are non-null, so filterNotNull keeps both and the payload becomes a
            // two-entry map, for example detector mapped to the active detector's name and start
            // mapped to 1.
            Pair[] pairs = new Pair[2];
            pairs[0] = new Pair("detector", faceDetectorA.getName());
            pairs[1] = new Pair("start", 1);
            event.payload = MapsKt.toMap((Iterable) ArraysKt.filterNotNull(pairs));
            event.send(false);
        }
        return Unit.INSTANCE;
    }
}
