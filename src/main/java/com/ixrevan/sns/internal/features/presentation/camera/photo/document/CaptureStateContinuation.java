/*
 * Suspended frame for CaptureInteractor.updateHintState, keeping the flow, view state, hint and
 * message that the method needs again after it resumes.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CaptureStateContinuation extends ContinuationImpl {
    public final CaptureInteractor interactor;

    public MutableStateFlow state;

    public DocumentCaptureViewState viewState;
    public AutoCaptureHint hint;
    public String message;
    public Object result;
    public int label;

    public CaptureStateContinuation(CaptureInteractor interactor, ContinuationImpl completion) {
        super(completion);

        this.interactor = interactor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption of this frame, while the low bits of label still select
        // the resume point.
        this.label |= Integer.MIN_VALUE;
        return this.interactor.updateHintState(this);
    }
}
