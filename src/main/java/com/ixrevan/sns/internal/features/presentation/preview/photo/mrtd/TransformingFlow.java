/*
 * A Flow that runs an upstream flow through a TransformingCollector for each collection. That
 * collector gets the downstream collector, the mapper, the transform function and the view model,
 * all fixed at construction. Each new collection builds a new TransformingCollector, but the
 * fields it is given are shared across collections.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class TransformingFlow implements Flow {
    public final Flow upstream;
    public final TransformMapper mapper;
    /**
     * A two-argument function passed unchanged to the collector, whose code decides how it is
     * applied.
     */
    public final Function2 transform;
    public final MrtdReadViewModel viewModel;

    public TransformingFlow(Flow flow, TransformMapper transformMapper, Function2 function2, MrtdReadViewModel mrtdReadViewModel) {
        this.upstream = flow;
        this.mapper = transformMapper;
        this.transform = function2;
        this.viewModel = mrtdReadViewModel;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // The suspension marker is passed through so the caller suspends as well, and any other
        // outcome is reported as Unit.
        Object collect = this.upstream.collect(new TransformingCollector(flowCollector, this.mapper, this.transform, this.viewModel), continuation);
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
