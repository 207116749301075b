/*
 * Holds the suspended state of ScreenCollector.emit. When the awaited call resumes, it stores the
 * result and calls emit again with this same object, so emit continues from the saved label.
 */
package com.ixrevan.sns.internal.core.presentation.screen.base;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public final ScreenCollector collector;
    public int label;
    public Object result;

    public EmitContinuation(ScreenCollector screenCollector, Continuation continuation) {
        super(continuation);
        this.collector = screenCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this object as a resumption, so emit reuses it instead of
        // wrapping the caller's continuation in a new one.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
