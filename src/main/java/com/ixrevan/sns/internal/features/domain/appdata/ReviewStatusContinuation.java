/*
 * Holds the saved state for suspended calls to AppDataInteractor.load, keeping three argument
 * values and a ReviewStatusType across suspension.
 */
package com.ixrevan.sns.internal.features.domain.appdata;

import I9.q_2;

import com.ixrevan.sns.internal.features.data.model.common.ReviewStatusType;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReviewStatusContinuation extends ContinuationImpl {
    public Object firstArg;
    public Object secondArg;
    public Object thirdArg;
    public Object result;
    public ReviewStatusType reviewStatus;
    public final AppDataInteractor this$0;
    public int label;

    public ReviewStatusContinuation(AppDataInteractor appDataInteractor, ContinuationImpl completion) {
        super(completion);
        this.this$0 = appDataInteractor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object outcome;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters load with false and null because, under the Kotlin suspend convention, the
        // saved values are kept in this object; the suspension marker is returned unchanged, and
        // any other value is wrapped in a new q_2.
        Object value = this.this$0.load(false, null, this);
        if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
            outcome = value;
        } else {
            outcome = new q_2(value);
        }
        return outcome;
    }
}
