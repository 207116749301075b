package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlinx.coroutines.TimeoutCancellationException;
import I9.I_2;

import c7.N4_2;

import com.ixrevan.sns.internal.log.Logger2;

import kotlin.coroutines.Continuation;

public final class TimeoutErrorHandler extends O9.i_2 implements W9.c_2 {
    public Throwable L$0;

    public TimeoutErrorHandler(Continuation continuation) {
        super(3, continuation);
    }

    /** Handles [th] at once, as invoke does: a timeout is thrown as CameraInitTimeoutException, anything else as it is. */
    public TimeoutErrorHandler(Throwable th) {
        super(3, null);
        this.L$0 = th;
        invokeSuspend(I_2.a);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Throwable th = (Throwable) obj2;
        Continuation continuation = (Continuation) obj3;
        TimeoutErrorHandler timeoutErrorHandler = new TimeoutErrorHandler(continuation);
        timeoutErrorHandler.L$0 = th;
        // invokeSuspend throws on every path, so the throw null below is never reached.
        timeoutErrorHandler.invokeSuspend(I_2.a);
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = N9.a_2.COROUTINE_SUSPENDED;
            N4_2.b(obj);
            Throwable th = this.L$0;
            // Only ja.J0_2 timeouts are logged and wrapped as CameraInitTimeoutException; every
            // other throwable is rethrown unchanged.
            if (th instanceof TimeoutCancellationException) {
                TimeoutCancellationException timeout = (TimeoutCancellationException) th;
                Logger2.Companion.logger.d("Prooface", "ImageGathering phase: Camera preview init timeout.", timeout);
                throw new CameraInitTimeoutException(timeout);
            }
            throw th;
        } catch (Throwable thrown) {
            // Passes every throwable on unwrapped, checked ones included.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
