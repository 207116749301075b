/*
 * Frame for a suspended MappedCollector.emit call. result keeps the value the coroutine resumed
 * with, label records where emit should continue, and invokeSuspend re-enters emit with this
 * frame.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MappedCollectContinuation extends ContinuationImpl {
    public Object result;
    public final MappedCollector collector;
    public int label;

    public MappedCollectContinuation(MappedCollector mappedCollector, Continuation continuation) {
        super(continuation);
        this.collector = mappedCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call for the collector's state machine.
        this.label |= Integer.MIN_VALUE;
        // The value argument is null on this path, because emit continues from the state held in
        // this frame.
        return this.collector.emit((Object) null, this);
    }
}
