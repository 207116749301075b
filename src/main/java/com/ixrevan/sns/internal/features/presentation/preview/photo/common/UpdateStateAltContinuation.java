/*
 * Holds the suspended state for a call to CommonPhotoPreviewViewModel.updateState. On resumption,
 * invokeSuspend saves the delivered value and re-enters updateState, passing this object without a
 * cast.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.common;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateStateAltContinuation extends ContinuationImpl {

    /**
     * Result handed in at resumption, for updateState to read.
     */
    public Object result;

    public int label;

    public final CommonPhotoPreviewViewModel viewModel;

    public UpdateStateAltContinuation(CommonPhotoPreviewViewModel commonPhotoPreviewViewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = commonPhotoPreviewViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.updateState(this);
    }
}
