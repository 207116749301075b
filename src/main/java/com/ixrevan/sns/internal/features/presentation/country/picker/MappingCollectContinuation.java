/*
 * Keeps the suspended state of SelectedCountCollector.emit, the collector that
 * CountryCollectorFlow installs. On resumption it records the result, sets the top bit of label
 * and re-enters emit with a null value.
 */
package com.ixrevan.sns.internal.features.presentation.country.picker;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MappingCollectContinuation extends ContinuationImpl {
    public final SelectedCountCollector owner;
    public Object result;
    public int label;

    public MappingCollectContinuation(SelectedCountCollector selectedCountCollector, Continuation continuation) {
        super(continuation);
        this.owner = selectedCountCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
