/*
 * Keeps the suspension state of VerificationStepBaseViewModel.resolveNavigation. The step,
 * savedViewModel and state fields carry its locals across a suspension. invokeSuspend stores the
 * awaited result and re-enters resolveNavigation with this object, so work continues at the saved
 * label rather than from the start.
 */
package com.ixrevan.sns.internal.core.presentation.screen.base;

import com.ixrevan.sns.internal.features.data.model.common.VerificationStep;
import com.ixrevan.sns.internal.features.presentation.main.instructions.InstructionsState;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InstructionsContinuation extends ContinuationImpl {
    public final VerificationStepBaseViewModel viewModel;
    public int label;
    public Object result;
    public VerificationStep step;
    public VerificationStepBaseViewModel savedViewModel;
    public InstructionsState state;

    public InstructionsContinuation(VerificationStepBaseViewModel verificationStepBaseViewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = verificationStepBaseViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells resolveNavigation that this is a resumption, so it reuses this object
        // and its saved fields rather than allocating a fresh continuation.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.resolveNavigation(this);
    }
}
