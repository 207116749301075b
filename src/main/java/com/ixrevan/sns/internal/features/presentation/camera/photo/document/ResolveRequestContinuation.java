/*
 * Keeps the suspended state of DocumentPhotoProcessor.resolveRequest. Its typed fields keep a
 * Function0, a MutableStateFlow, a CaptureRequest, a CaptureStep and a String across a suspension.
 * On resume, invokeSuspend stores the result, sets the sign bit of label, and calls resolveRequest
 * again with itself.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveRequestContinuation extends ContinuationImpl {
    public Function0 L$0;
    public MutableStateFlow L$1;
    public CaptureRequest L$2;
    public CaptureStep L$3;
    public String L$4;
    public int label;
    public final DocumentPhotoProcessor owner;
    public Object result;

    public ResolveRequestContinuation(DocumentPhotoProcessor documentPhotoProcessor, ContinuationImpl continuation) {
        super(continuation);
        owner = documentPhotoProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return owner.resolveRequest((Function0) null, (ContinuationImpl) this);
    }
}
