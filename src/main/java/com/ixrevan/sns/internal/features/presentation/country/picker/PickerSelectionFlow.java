/*
 * Outermost stage of the presenter's selection pipeline. It wraps the caller's collector in a
 * SelectionTextCollector that also holds the dialog, then collects CountryCollectorFlow with it.
 * Values pass through SelectedCountCollector, then SelectionTextCollector, before reaching the
 * caller.
 */
package com.ixrevan.sns.internal.features.presentation.country.picker;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PickerSelectionFlow implements Flow {
    public final CountryPickerDialog dialog;
    public final CountryCollectorFlow upstream;

    public PickerSelectionFlow(CountryCollectorFlow countryCollectorFlow, CountryPickerDialog countryPickerDialog) {
        this.upstream = countryCollectorFlow;
        this.dialog = countryPickerDialog;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // A new collector is made for each collect call, so separate collections never share one.
        SelectionTextCollector selectionTextCollector = new SelectionTextCollector(flowCollector, this.dialog);
        Object collect = this.upstream.collect(selectionTextCollector, continuation);
        // A suspension marker goes up unchanged. Otherwise the call returns Unit.INSTANCE.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
