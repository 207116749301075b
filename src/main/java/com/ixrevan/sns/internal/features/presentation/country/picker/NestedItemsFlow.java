/*
 * Adds a second layer over ItemsCollectorFlow: collect wraps the caller's collector in an
 * ItemsEmitCollector and hands it upstream. Values therefore pass through ItemsCollector, then
 * ItemsEmitCollector, then reach the caller. The result is Unit unless the upstream suspends.
 */
package com.ixrevan.sns.internal.features.presentation.country.picker;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class NestedItemsFlow implements Flow {
    public final ItemsCollectorFlow upstream;

    public NestedItemsFlow(ItemsCollectorFlow itemsCollectorFlow) {
        this.upstream = itemsCollectorFlow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        ItemsEmitCollector itemsEmitCollector = new ItemsEmitCollector(flowCollector);
        Object collect = this.upstream.collect(itemsEmitCollector, continuation);
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
