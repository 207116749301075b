/*
 * Continuation object for EmailTextCollector.emit. When resumed, it stores the result, flags
 * label, and re-enters emit with a null value and itself so the collector continues from its saved
 * step.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.email;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmailEmitContinuation extends ContinuationImpl {

    public final EmailTextCollector collector;

    public EmailEmitContinuation(EmailTextCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    public Object result;

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        // Sets the sign bit of label while the lower bits keep the step number.
        label = label | Integer.MIN_VALUE;
        return collector.emit(null, this);
    }

    public int label;
}
