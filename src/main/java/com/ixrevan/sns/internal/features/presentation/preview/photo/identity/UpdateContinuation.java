/*
 * Saves the progress of IdentityPhotoPreviewHelper.update across a suspension. invokeSuspend
 * records the delivered value and calls update again with this object.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.identity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final IdentityPhotoPreviewHelper helper;

    public UpdateContinuation(IdentityPhotoPreviewHelper identityPhotoPreviewHelper, ContinuationImpl completion) {
        super(completion);
        this.helper = identityPhotoPreviewHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Re-entry passes false as the first argument, since no field keeps the original.
        return this.helper.update(false, this);
    }
}
