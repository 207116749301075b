/*
 * Continuation object for OtpInputViewModel.observeState. When resumed, it stores the result,
 * flags label, and re-enters observeState with the owning view model and itself.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.code;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OtpStateContinuation extends ContinuationImpl {

    public final OtpInputViewModel owner;

    public OtpStateContinuation(OtpInputViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    public Object result;

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        // Sets the sign bit of label before re-entering, while the lower bits keep the suspension
        // step.
        label |= Integer.MIN_VALUE;
        return OtpInputViewModel.observeState(owner, null, this);
    }

    public int label;

    public OtpInputViewModel viewModel;
}
