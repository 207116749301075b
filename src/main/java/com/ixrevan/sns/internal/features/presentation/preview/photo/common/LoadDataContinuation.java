/*
 * Keeps the suspended progress of CommonPhotoPreviewViewModel.loadData. On resumption,
 * invokeSuspend records what the awaited call produced and re-enters loadData with this same
 * object rather than a new one.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.common;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadDataContinuation extends ContinuationImpl {

    /**
     * Outcome of the awaited call, whether a value or a failure, for loadData to read.
     */
    public Object result;

    public int label;

    public final CommonPhotoPreviewViewModel viewModel;

    public LoadDataContinuation(CommonPhotoPreviewViewModel commonPhotoPreviewViewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = commonPhotoPreviewViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadData((Continuation) this);
    }
}
