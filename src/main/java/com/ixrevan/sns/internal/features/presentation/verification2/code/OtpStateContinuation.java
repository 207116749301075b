package com.ixrevan.sns.internal.features.presentation.verification2.code;

import O9.c_2;

/**
 * Resume point for observeState. Setting the sign bit of label marks the re-entry as a resumption.
 */
public final class OtpStateContinuation extends c_2 {

    public final OtpInputViewModel owner;

    public OtpStateContinuation(OtpInputViewModel owner, c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    public Object result;

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        label |= Integer.MIN_VALUE;
        return OtpInputViewModel.observeState(owner, null, this);
    }

    public int label;

    public OtpInputViewModel viewModel;
}
