/*
 * Event asking the UI to show an image source picker for the view identified by viewId. Equality
 * and hashCode depend only on viewId, so two events for the same view compare equal.
 */
package com.ixrevan.sns.internal.features.presentation.common;

import com.ixrevan.sns.core.presentation.base.ViewAction;

import strings.StringFormat;

public final class ImageSourcePickerEvent implements ViewAction {
    public final int viewId;

    public ImageSourcePickerEvent(int viewId) {
        this.viewId = viewId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImageSourcePickerEvent)) {
            return false;
        }
        return this.viewId == ((ImageSourcePickerEvent) other).viewId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.viewId);
    }

    @Override
    public final String toString() {
        return StringFormat.surround(this.viewId, "ImageSourcePickerEvent(viewId=", ")");
    }
}
