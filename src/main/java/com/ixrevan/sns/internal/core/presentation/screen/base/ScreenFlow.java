/*
 * Adapts a HostAttemptFlow into a Flow of ViewState. It collects the host with a ScreenCollector
 * that wraps the downstream collector, so each host emission passes through ScreenCollector before
 * it reaches the caller.
 */
package com.ixrevan.sns.internal.core.presentation.screen.base;

import com.ixrevan.sns.internal.features.presentation.verification2.host.HostAttemptFlow;

import com.ixrevan.sns.core.presentation.base.ViewState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ScreenFlow implements Flow<ViewState> {
    public final HostAttemptFlow host;

    public ScreenFlow(HostAttemptFlow hostAttemptFlow) {
        this.host = hostAttemptFlow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.host.collect(new ScreenCollector(flowCollector), continuation);
        // Passes the suspension marker through so the coroutine can resume later. Any other
        // outcome means collection has finished, and that is reported as Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
