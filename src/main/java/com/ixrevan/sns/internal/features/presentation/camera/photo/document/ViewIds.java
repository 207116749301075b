/*
 * Pair of resource ids for the auto-capture hint container and its text view. The no-argument
 * constructor fixes both ids, and equality compares them by value.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import com.ixrevan.sns.R;

public final class ViewIds {
    public final int containerId;
    public final int textId;

    public ViewIds() {
        this.containerId = R.id.sns_autocapture_hint_container;
        this.textId = R.id.sns_autocapture_hint;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewIds)) {
            return false;
        }
        ViewIds viewIds = (ViewIds) obj;
        return this.containerId == viewIds.containerId && this.textId == viewIds.textId;
    }

    public int hashCode() {
        // With containerId 2 and textId 3, the hash is 2*31 + 3 = 65.
        return Integer.hashCode(this.textId) + (Integer.hashCode(this.containerId) * 31);
    }

    public String toString() {
        return O0.f_2.j("Views(containerId=", ", textId=", ")", this.containerId, this.textId);
    }
}
