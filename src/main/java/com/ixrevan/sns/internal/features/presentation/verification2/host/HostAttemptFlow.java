package com.ixrevan.sns.internal.features.presentation.verification2.host;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

/**
 * Wraps source so that every collector passed in goes through a ScreenItemsMapper.
 */
public final class HostAttemptFlow implements Flow {

    public final Flow source;

    public HostAttemptFlow(Flow flow) {
        this.source = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.source.collect(new ScreenItemsMapper(flowCollector), continuation);
        // A suspension marker from source is passed back unchanged; any other outcome returns
        // I9.I_2.a.
        return collect == N9.a_2.COROUTINE_SUSPENDED ? collect : I9.I_2.a;
    }
}
