/*
 * Continuation object for EmailChangeFilter.emit. When resumed, it keeps the result, flags label,
 * and calls emit again with a null value and itself so the filter continues from its saved step.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.email;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HostStateEmitContinuation extends ContinuationImpl {

    public final EmailChangeFilter filter;

    public HostStateEmitContinuation(EmailChangeFilter filter, Continuation continuation) {
        super(continuation);
        this.filter = filter;
    }

    public Object result;

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        // The sign bit of label is set while the lower bits keep the step number.
        label = label | Integer.MIN_VALUE;
        return filter.emit(null, this);
    }

    public int label;
}
