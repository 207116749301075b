/*
 * Holds the paused state of ListProcessor.process, including the list, the iterator and the
 * current key, across suspension points.
 */
package com.ixrevan.sns.internal.features.domain;

import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListContinuation extends ContinuationImpl {
    public List items;
    public Iterator iterator;
    public String key;
    public Object result;
    public final ListProcessor this$0;
    public int label;

    public ListContinuation(ListProcessor listProcessor, ContinuationImpl completion) {
        super(completion);
        this.this$0 = listProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object outcome;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters process with a null first argument because its state is kept here; the
        // suspension marker is passed back unchanged, while any other result is wrapped in a new
        // q_2.
        Object value = this.this$0.process(null, this);
        if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
            outcome = value;
        } else {
            outcome = new I9.q_2(value);
        }
        return outcome;
    }
}
