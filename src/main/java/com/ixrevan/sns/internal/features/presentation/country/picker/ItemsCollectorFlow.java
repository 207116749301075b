package com.ixrevan.sns.internal.features.presentation.country.picker;

import I9.I_2;

import kotlin.coroutines.Continuation;

/**
 * Wraps the upstream so every value is handled by an ItemsCollector before the caller sees it.
 */
public final class ItemsCollectorFlow implements ma.j_2 {
    public final ma.j_2 upstream;

    public ItemsCollectorFlow(ma.j_2 flow) {
        this.upstream = flow;
    }

    @Override
    public final Object collect(ma.k_2 flowCollector, Continuation continuation) {
        ItemsCollector itemsCollector = new ItemsCollector(flowCollector);
        Object collect = this.upstream.collect(itemsCollector, continuation);
        return collect == N9.a_2.COROUTINE_SUSPENDED ? collect : I_2.a;
    }
}
