/*
 * Suspended-call state for IdentifierFilter.emit. When the coroutine resumes, invokeSuspend saves
 * the resumed value in result and calls emit again with this continuation.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.host;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FilteredAttemptCollectorContinuation extends ContinuationImpl {

    public int label;

    public final IdentifierFilter collector;

    public Object result;

    public FilteredAttemptCollectorContinuation(IdentifierFilter identifierFilter, Continuation continuation) {
        super(continuation);
        this.collector = identifierFilter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label and leaves the other bits unchanged before emit runs again.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
