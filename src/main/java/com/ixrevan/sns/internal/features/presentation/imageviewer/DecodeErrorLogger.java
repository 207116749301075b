/*
 * Suspend lambda that reports a file decode failure through the logger, restricted to the KIBANA
 * logger type and tagged by the coroutine scope it receives. Both create and invoke build a fresh
 * copy that carries the same error and stores the first argument as that scope, and invoke then
 * runs the body at once.
 */
package com.ixrevan.sns.internal.features.presentation.imageviewer;



import com.ixrevan.sns.internal.log.Logger2;
import com.ixrevan.sns.internal.log.LoggerTags;
import com.ixrevan.sns.internal.log.LoggerType;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.collections.ArraysKt;

public final class DecodeErrorLogger extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The failure given at construction; every copy made by create or invoke carries it forward.
     */
    public final Throwable $error;
    public Object L$0;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        DecodeErrorLogger decodeErrorLogger = new DecodeErrorLogger(this.$error, continuation);
        // The first argument is kept so invokeSuspend can read it back as the CoroutineScope that
        // supplies the log tag.
        decodeErrorLogger.L$0 = obj;
        return decodeErrorLogger;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DecodeErrorLogger decodeErrorLogger = new DecodeErrorLogger(this.$error, (Continuation) obj2);
        decodeErrorLogger.L$0 = obj;
        return decodeErrorLogger.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption rethrows here, so nothing is logged for it.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        Logger2 logger = Logger2.INSTANCE;
        Logger2.withTypes(ArraysKt.toList(new LoggerType[]{LoggerType.KIBANA}))
                .e(LoggerTags.tagFor(coroutineScope), "Can't decode file", this.$error);
        // The body never suspends, so it returns Unit directly.
        return Unit.INSTANCE;
    }

    public DecodeErrorLogger(Throwable th, Continuation continuation) {
        super(2, continuation);
        this.$error = th;
    }
}
