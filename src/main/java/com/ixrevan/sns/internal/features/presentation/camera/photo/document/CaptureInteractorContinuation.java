/*
 * Suspended frame for CaptureInteractor.refreshState: the state field keeps the flow across a
 * suspension, and result and label hold the resumed value and the resume point.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CaptureInteractorContinuation extends ContinuationImpl {
    public final CaptureInteractor interactor;

    public MutableStateFlow state;
    public Object result;
    public int label;

    public CaptureInteractorContinuation(CaptureInteractor interactor, ContinuationImpl completion) {
        super(completion);

        this.interactor = interactor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resumption, so refreshState continues with this frame instead of
        // starting over.
        this.label |= Integer.MIN_VALUE;
        return interactor.refreshState(this);
    }
}
