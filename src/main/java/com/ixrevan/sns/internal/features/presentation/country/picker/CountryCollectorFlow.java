/*
 * Wraps an upstream flow so that each collect call wraps the caller's collector in a new
 * SelectedCountCollector. That wrapper then sees every upstream value before it reaches the
 * downstream collector.
 */
package com.ixrevan.sns.internal.features.presentation.country.picker;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CountryCollectorFlow implements Flow {
    public final Flow upstream;

    public CountryCollectorFlow(Flow flow) {
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // A new wrapper is made for each collect call, so no two collections share one.
        SelectedCountCollector selectedCountCollector = new SelectedCountCollector(flowCollector);
        Object collect = this.upstream.collect(selectedCountCollector, continuation);
        // Only the suspension marker is forwarded. Any other result is replaced by Unit.INSTANCE.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
