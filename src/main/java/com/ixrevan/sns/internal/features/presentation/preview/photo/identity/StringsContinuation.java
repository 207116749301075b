/*
 * Holds the suspended progress of IdentityPhotoPreviewHelper.applyValues, including two strings
 * kept across the suspension. invokeSuspend saves the resumed value and re-enters applyValues.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.identity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StringsContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    /**
     * Together with secondValue, keeps string data across a suspension, since re-entry passes null
     * for both string arguments.
     */
    public String firstValue;

    public String secondValue;

    public final IdentityPhotoPreviewHelper helper;

    public StringsContinuation(IdentityPhotoPreviewHelper identityPhotoPreviewHelper, ContinuationImpl completion) {
        super(completion);
        this.helper = identityPhotoPreviewHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.helper.applyValues(null, null, this);
    }
}
