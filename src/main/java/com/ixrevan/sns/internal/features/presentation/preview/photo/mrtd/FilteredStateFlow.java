/*
 * A Flow over MappedStateFlow. Each collection wraps the downstream collector in a
 * FilteredCollector, so a value goes through MappedStateFlow's collector first and
 * FilteredCollector second before it reaches the caller.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FilteredStateFlow implements Flow {
    public final MappedStateFlow upstream;

    public FilteredStateFlow(MappedStateFlow mappedStateFlow) {
        this.upstream = mappedStateFlow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new FilteredCollector(flowCollector), continuation);
        // The suspension marker is passed through so the caller suspends as well, and any other
        // outcome is reported as Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
