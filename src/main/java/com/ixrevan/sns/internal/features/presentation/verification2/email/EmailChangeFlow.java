/*
 * First stage of the chain built in EmailViewModel: it wraps the non-null host step flow, and
 * collecting it passes each step through an EmailChangeFilter. The filter is given the downstream
 * collector and the view model.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.email;



import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class EmailChangeFlow implements Flow {

    public final Flow source;
    public final EmailViewModel viewModel;


    public EmailChangeFlow(Flow source, EmailViewModel viewModel) {
        this.source = source;
        this.viewModel = viewModel;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // A new filter is created for each collection, so separate collectors do not share filter
        // state.
        Object cs = source.collect(new EmailChangeFilter(collector, viewModel), continuation);
        // A suspension marker is passed up unchanged; any other return means the source completed.
        if (cs == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return cs;
        }
        return Unit.INSTANCE;
    }
}
