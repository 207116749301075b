/*
 * Continuation object that OtpInputViewModel.observeCode uses to suspend and resume. When resumed,
 * it keeps the result, flags label, and calls observeCode again with itself so the state machine
 * can continue.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.code;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OtpCodeContinuation extends ContinuationImpl {

    public final OtpInputViewModel viewModel;

    public OtpCodeContinuation(OtpInputViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    public Object result;
    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        // Sets the sign bit of label before re-entering, while the lower bits keep the step
        // number.
        label = label | Integer.MIN_VALUE;
        return viewModel.observeCode(null, this);
    }

    public int label;
}
