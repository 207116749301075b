/*
 * Suspension record for CaptureInteractor.executeBlock: resuming stores the incoming value, sets
 * the sign bit of stateFlags, and re-enters executeBlock with a null block and this object.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FunctionContinuation extends ContinuationImpl {
    public final CaptureInteractor owner;
    /**
     * These fields are not read here; they give executeBlock somewhere to keep its state flow,
     * block, hint, view state and label across a suspension.
     */
    public MutableStateFlow scope;
    public Function0 block;
    public AutoCaptureHint job;
    public DocumentCaptureViewState step;
    public String label;
    public Object result;
    public int stateFlags;
    public FunctionContinuation(CaptureInteractor captureInteractor, ContinuationImpl continuation) {
        super(continuation);
        this.owner = captureInteractor;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.executeBlock((Function0) null, (ContinuationImpl) this);
    }
}
