/*
 * Suspension state for ScreenFetcher.load, with the step saved across a suspension. On resume it
 * records the result and calls load again with this continuation, passing null for the other
 * arguments.
 */
package com.ixrevan.sns.internal.core.presentation.screen.base;

import com.ixrevan.sns.internal.features.data.model.common.VerificationStep;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public VerificationStep step;

    public LoadContinuation(ContinuationImpl completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ScreenFetcher.load(null, null, null, this);
    }
}
