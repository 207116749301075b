/*
 * Suspend block that ends a liveness session. It first stops the handler's pipeline, then closes
 * the repository's WebSocket, if one is open, and drops the reference to it. It never suspends and
 * always completes with Unit.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import com.ixrevan.sns.internal.features.data.network.prooface.Liveness3dFaceRepository;
import com.ixrevan.sns.internal.features.presentation.prooface.utils.DebugLog;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import okhttp3.WebSocket;

public final class DisconnectAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LivenessSessionHandler handler;

    public DisconnectAction(LivenessSessionHandler livenessSessionHandler, Continuation continuation) {
        super(2, continuation);
        this.handler = livenessSessionHandler;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Only the handler is carried into the new instance; the value argument is ignored.
        return new DisconnectAction(this.handler, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        // Each call builds a fresh instance tied to the given continuation and runs it straight
        // away.
        return new DisconnectAction(this.handler, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the block was resumed with a failure, the failure is rethrown here before any
        // teardown starts.
        ResultKt.throwOnFailure(result);
        LivenessSessionHandler sessionHandler = this.handler;
        DebugLog.d("LivenessSessionHandler: stopped");
        sessionHandler.pipeline.stop();
        Liveness3dFaceRepository repository = sessionHandler.repository;
        DebugLog.d("Liveness3dFaceRepository.disconnect");
        WebSocket webSocket = repository.webSocket;
        if (webSocket != null) {
            // Code 1000 is the WebSocket normal-closure status.
            webSocket.close(1000, "disconnect");
        }
        // The reference is cleared even when it was already null, so a repeated disconnect finds
        // no socket and closes nothing.
        repository.webSocket = null;
        return Unit.INSTANCE;
    }
}
