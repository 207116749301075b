/*
 * Stateless ViewAction singleton. Any EnterPukEvent equals any other, and hashCode returns a fixed
 * constant to stay consistent with that.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import com.ixrevan.sns.core.presentation.base.ViewAction;

public final class EnterPukEvent implements ViewAction {
    public static final EnterPukEvent INSTANCE = new EnterPukEvent();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The instanceof test also rejects null, returning false.
        return other instanceof EnterPukEvent;
    }

    public final int hashCode() {
        return -1276146336;
    }

    public final String toString() {
        return "EnterPukEvent";
    }
}
