/*
 * ViewAction carrying one flag, needCan, with value equality so that two events with the same flag
 * are interchangeable.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import com.ixrevan.sns.core.presentation.base.ViewAction;

public final class EnterPinEvent implements ViewAction {
    public final boolean needCan;

    public EnterPinEvent(boolean needCan) {
        this.needCan = needCan;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof EnterPinEvent) && this.needCan == ((EnterPinEvent) other).needCan;
    }

    public final int hashCode() {
        // Derived only from needCan, matching equals: EnterPinEvent(true) and a second
        // EnterPinEvent(true) hash alike.
        return Boolean.hashCode(this.needCan);
    }

    public final String toString() {
        return "EnterPinEvent(needCan=" + this.needCan + ')';
    }
}
