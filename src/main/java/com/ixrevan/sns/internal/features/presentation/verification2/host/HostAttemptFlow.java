/*
 * Flow wrapper that passes every value of source through a ScreenItemsMapper wrapping the
 * downstream collector. Each collect call builds a new mapper, so separate collections never share
 * a mapper instance.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.host;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class HostAttemptFlow implements Flow {

    public final Flow source;

    public HostAttemptFlow(Flow flow) {
        this.source = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Runs in the caller's continuation, and an exception thrown by source or the mapper
        // leaves this call unchanged.
        Object collect = this.source.collect(new ScreenItemsMapper(flowCollector), continuation);
        // A suspension marker from source is passed back unchanged; any other outcome returns
        // Unit.INSTANCE.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
