/*
 * Runs one detection request for a CompositeFaceDetector as a coroutine body, holding the frame,
 * window and callback until it executes. invoke builds a fresh instance through create for the
 * given continuation and then runs invokeSuspend at once with Unit, which finishes without
 * suspending. The detector's started flag is read only when the body runs, not when the request is
 * built, so the outcome depends on the detector's state at execution time.
 */
package com.ixrevan.sns.internal.core.domain.facedetector;


import android.graphics.Bitmap;
import android.graphics.RectF;


import com.ixrevan.sns.internal.log.Logger;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class DetectFaceContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CompositeFaceDetector this$0;
    public final Bitmap $frame;
    public final RectF $window;
    public final Function1 $callback;

    public DetectFaceContinuation(CompositeFaceDetector compositeFaceDetector, Bitmap bitmap, RectF rectF, Function1 function1, Continuation continuation) {
        super(2, continuation);
        this.this$0 = compositeFaceDetector;
        this.$frame = bitmap;
        this.$window = rectF;
        this.$callback = function1;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The captured frame, window and callback are carried into the new instance; the scope
        // argument is not stored.
        return new DetectFaceContinuation(this.this$0, this.$frame, this.$window, this.$callback, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((DetectFaceContinuation) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, so neither branch below runs for a
        // failed resumption.
        ResultKt.throwOnFailure(obj);
        // Frames that arrive after the detector was stopped are reported as skipped
        if (this.this$0.started) {
            this.this$0.detect(this.$frame, this.$window, this.$callback);
        } else {
            Logger.INSTANCE.delegate.d("CompositeFaceDetector", "Detector stopped. Skipping.", null);
            // On this path the callback is still invoked once for the frame, with a result that
            // wraps the same bitmap.
            this.$callback.invoke(new SkippedFaceDetection(this.$frame));
        }
        return Unit.INSTANCE;
    }
}
