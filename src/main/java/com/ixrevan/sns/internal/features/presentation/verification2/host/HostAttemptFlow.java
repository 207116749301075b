package com.ixrevan.sns.internal.features.presentation.verification2.host;

import kotlin.coroutines.Continuation;

/**
 * Wraps source so that every collector passed in goes through a ScreenItemsMapper.
 */
public final class HostAttemptFlow implements ma.j_2 {

    public final ma.j_2 source;

    public HostAttemptFlow(ma.j_2 flow) {
        this.source = flow;
    }

    @Override
    public final Object collect(ma.k_2 flowCollector, Continuation continuation) {
        Object collect = this.source.collect(new ScreenItemsMapper(flowCollector), continuation);
        // A suspension marker from source is passed back unchanged; any other outcome returns
        // I9.I_2.a.
        return collect == N9.a_2.COROUTINE_SUSPENDED ? collect : I9.I_2.a;
    }
}
