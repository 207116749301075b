package com.ixrevan.sns.internal.features.presentation.country.picker;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import I9.I_2;

import kotlin.coroutines.Continuation;

/**
 * Wraps the upstream so every value is handled by an ItemsCollector before the caller sees it.
 */
public final class ItemsCollectorFlow implements Flow {
    public final Flow upstream;

    public ItemsCollectorFlow(Flow flow) {
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        ItemsCollector itemsCollector = new ItemsCollector(flowCollector);
        Object collect = this.upstream.collect(itemsCollector, continuation);
        return collect == N9.a_2.COROUTINE_SUSPENDED ? collect : I_2.a;
    }
}
