/*
 * Keeps the resumed value and step label for CollectorAdapter.emit while it is suspended.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.selfie;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/* Continuation state for CollectorAdapter.emit. */
public final class ResultContinuation extends ContinuationImpl {
    public Object result;
    public final CollectorAdapter adapter;
    public int label;

    public ResultContinuation(CollectorAdapter collectorAdapter, Continuation<? super ResultContinuation> continuation) {
        super((Continuation) continuation);
        this.adapter = collectorAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks a resumption; emit is then called again with this
        // continuation and a null value.
        this.label |= Integer.MIN_VALUE;
        return this.adapter.emit(null, this);
    }
}
