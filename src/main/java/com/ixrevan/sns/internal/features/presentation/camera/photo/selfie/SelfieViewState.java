/*
 * View state with no fields: every instance equals every other, all share one hash code, and
 * toString reports showCamera=true, showTakePictureProgress=false.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.selfie;

import com.ixrevan.sns.core.presentation.base.ViewState;

public final class SelfieViewState extends ViewState {
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelfieViewState)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hash of the fixed false and true values from toString, so it is the same for every
        // instance, as equals needs.
        return Boolean.hashCode(false) + (Boolean.hashCode(true) * 31);
    }

    @Override
    public String toString() {
        return "ViewState(showCamera=true, showTakePictureProgress=false)";
    }
}
