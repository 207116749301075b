/*
 * Intent carrying the id of the view that asked for an image source picker. The view model answers
 * it by launching ImageSourcePickerContinuation, which may fire an ImageSourcePickerEvent with the
 * same viewId. Equality and hashCode depend only on viewId.
 */
package com.ixrevan.sns.internal.features.presentation.common;

import com.ixrevan.sns.core.presentation.base.ViewIntent;

import strings.StringFormat;

public final class ShowImageSourcePickerIntent implements ViewIntent {
    public final int viewId;

    public ShowImageSourcePickerIntent(int viewId) {
        this.viewId = viewId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShowImageSourcePickerIntent)) {
            return false;
        }
        return this.viewId == ((ShowImageSourcePickerIntent) other).viewId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.viewId);
    }

    @Override
    public final String toString() {
        return StringFormat.surround(this.viewId, "ShowImageSourcePicker(viewId=", ")");
    }
}
