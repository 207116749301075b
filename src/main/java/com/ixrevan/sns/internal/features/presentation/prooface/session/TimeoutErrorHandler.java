/*
 * Turns a failure into a thrown exception. A TimeoutCancellationException is logged under the
 * Prooface tag and thrown wrapped in a CameraInitTimeoutException, while any other throwable is
 * thrown unchanged. invoke takes the throwable as its second argument, ignores the first, and runs
 * the handler at once. The Throwable constructor stores its argument and runs the handler during
 * construction. invokeSuspend never returns normally.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlinx.coroutines.TimeoutCancellationException;


import com.ixrevan.sns.internal.log.Logger2;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class TimeoutErrorHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable L$0;

    public TimeoutErrorHandler(Continuation continuation) {
        super(3, continuation);
    }

    /** Handles [th] at once, as invoke does: a timeout is thrown as CameraInitTimeoutException, anything else as it is. */
    public TimeoutErrorHandler(Throwable th) {
        super(3, null);
        this.L$0 = th;
        invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Throwable th = (Throwable) obj2;
        Continuation continuation = (Continuation) obj3;
        TimeoutErrorHandler timeoutErrorHandler = new TimeoutErrorHandler(continuation);
        timeoutErrorHandler.L$0 = th;
        timeoutErrorHandler.invokeSuspend(Unit.INSTANCE);
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            Throwable th = this.L$0;
            // Only the coroutine timeout type is translated; other cancellations and errors pass
            // through as they are.
            if (th instanceof TimeoutCancellationException) {
                TimeoutCancellationException timeout = (TimeoutCancellationException) th;
                Logger2.Companion.logger.d("Prooface", "ImageGathering phase: Camera preview init timeout.", timeout);
                throw new CameraInitTimeoutException(timeout);
            }
            // A null L$0 ends here in a NullPointerException.
            throw th;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
