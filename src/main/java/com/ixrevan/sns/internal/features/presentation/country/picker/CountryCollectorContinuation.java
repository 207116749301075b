/*
 * Holds the suspended state of SelectionTextCollector.emit between suspensions; invokeSuspend
 * saves the resume result and calls emit again with this object.
 */
package com.ixrevan.sns.internal.features.presentation.country.picker;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CountryCollectorContinuation extends ContinuationImpl {
    public FlowCollector collector;
    public int savedValue;
    public final SelectionTextCollector owner;
    public Object result;
    public int label;

    public CountryCollectorContinuation(SelectionTextCollector selectionTextCollector, Continuation continuation) {
        super(continuation);
        this.owner = selectionTextCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // On each resumption the top bit of label is set, and emit is re-entered with a null value
        // because the saved fields carry the state.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
