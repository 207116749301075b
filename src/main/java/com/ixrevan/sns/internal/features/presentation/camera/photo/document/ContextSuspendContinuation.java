/*
 * Suspension record for DocumentPhotoProcessor.prepare: it stores the value delivered on
 * resumption, sets the sign bit of stateFlags, and calls prepare again with this object.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import android.content.Context;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContextSuspendContinuation extends ContinuationImpl {
    public Object result;
    public int stateFlags;
    public final DocumentPhotoProcessor owner;
    public ContextSuspendContinuation(DocumentPhotoProcessor documentPhotoProcessor, ContinuationImpl continuation) {
        super(continuation);
        this.owner = documentPhotoProcessor;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        // The context argument is null on re-entry, so prepare cannot read its context parameter
        // again after resuming.
        return this.owner.prepare((Context) null, (ContinuationImpl) this);
    }
}
