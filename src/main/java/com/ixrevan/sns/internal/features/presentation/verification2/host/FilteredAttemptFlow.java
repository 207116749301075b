/*
 * Flow wrapper that collects source through an IdentifierFilter built from the downstream
 * collector and filterId. Each collect call builds its own filter, and IdentifierFilter decides
 * which values reach downstream.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.host;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FilteredAttemptFlow implements Flow {

    public final String filterId;

    public final Flow source;

    public FilteredAttemptFlow(Flow flow, String str) {
        this.source = flow;
        this.filterId = str;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.source.collect(new IdentifierFilter(flowCollector, this.filterId), continuation);
        // A suspension marker from source is returned as is, so the caller suspends; any completed
        // collection reports Unit.INSTANCE.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
