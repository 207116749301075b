/*
 * Value object for one exposure requirement. Through LivenessRequirement it counts as both a
 * LivenessEvent and a SessionState, and two instances are equal when their exposure values are
 * equal.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

public final class ExposureRequirement implements LivenessRequirement {

    public final float exposure;

    public ExposureRequirement(float exposure) {
        this.exposure = exposure;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExposureRequirement)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and tells 0.0f apart from -0.0f, unlike ==.
        // This keeps equals consistent with Float.hashCode.
        return Float.compare(this.exposure, ((ExposureRequirement) obj).exposure) == 0;
    }

    public int hashCode() {
        return Float.hashCode(this.exposure);
    }

    public String toString() {
        return "Requirement(exposure=" + this.exposure + ")";
    }
}
