/*
 * Holds the saved state, with a StringPair, a key and a map, for suspended calls to
 * PairResolver.resolve.
 */
package com.ixrevan.sns.internal.features.domain;

import java.util.Map;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PairContinuation extends ContinuationImpl {
    public StringPair pair;
    public String key;
    public Map map;
    public Object result;
    public final PairResolver this$0;
    public int label;

    public PairContinuation(PairResolver pairResolver, ContinuationImpl completion) {
        super(completion);
        this.this$0 = pairResolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption, so resolve takes its state from this object and not
        // from the null argument.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolve(null, this);
    }
}
