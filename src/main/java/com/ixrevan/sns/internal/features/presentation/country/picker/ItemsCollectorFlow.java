/*
 * Wraps an upstream flow so that collecting it routes each value through a new ItemsCollector
 * around the caller's collector. When the upstream suspends, the suspension marker is returned
 * unchanged; otherwise the result is Unit.
 */
package com.ixrevan.sns.internal.features.presentation.country.picker;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ItemsCollectorFlow implements Flow {
    public final Flow upstream;

    public ItemsCollectorFlow(Flow flow) {
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        ItemsCollector itemsCollector = new ItemsCollector(flowCollector);
        Object collect = this.upstream.collect(itemsCollector, continuation);
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
