/*
 * Keeps the suspended state of ItemsEmitCollector.emit. On resumption, invokeSuspend records the
 * result, sets the top bit of label and calls emit again with a null value and this continuation.
 */
package com.ixrevan.sns.internal.features.presentation.country.picker;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ItemsEmitContinuation extends ContinuationImpl {
    public final ItemsEmitCollector owner;
    public Object result;
    public int label;

    public ItemsEmitContinuation(ItemsEmitCollector itemsEmitCollector, Continuation continuation) {
        super(continuation);
        this.owner = itemsEmitCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
