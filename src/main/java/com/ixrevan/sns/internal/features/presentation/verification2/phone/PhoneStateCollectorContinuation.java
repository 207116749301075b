/*
 * Suspended-call state for PhoneStateCollector.emit. On resumption, invokeSuspend saves the
 * incoming value in result and calls emit again with this same continuation.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.phone;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PhoneStateCollectorContinuation extends ContinuationImpl {

    public int label;

    public final PhoneStateCollector collector;

    public Object result;

    public PhoneStateCollectorContinuation(PhoneStateCollector phoneStateCollector, Continuation continuation) {
        super(continuation);
        this.collector = phoneStateCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its other bits before emit is re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
