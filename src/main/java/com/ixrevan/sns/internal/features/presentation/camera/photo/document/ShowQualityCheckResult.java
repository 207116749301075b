/*
 * Immutable view action that carries a quality check outcome: whether it passed, a confidence
 * value and a time in milliseconds. Two instances are equal when all three fields are equal.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import com.ixrevan.sns.core.presentation.base.ViewAction;

public final class ShowQualityCheckResult implements ViewAction {
    public final float confidence;
    public final boolean ok;
    public final long timeMs;

    /**
     * Values are stored as given, with no range check, so confidence may fall outside 0 to 1.
     */
    public ShowQualityCheckResult(boolean ok, float confidence, long timeMs) {
        this.ok = ok;
        this.confidence = confidence;
        this.timeMs = timeMs;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowQualityCheckResult)) {
            return false;
        }
        ShowQualityCheckResult showQualityCheckResult = (ShowQualityCheckResult) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        return this.ok == showQualityCheckResult.ok && Float.compare(this.confidence, showQualityCheckResult.confidence) == 0 && this.timeMs == showQualityCheckResult.timeMs;
    }

    public int hashCode() {
        return Long.hashCode(this.timeMs) + p.D_2.b(Boolean.hashCode(this.ok) * 31, this.confidence, 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ShowQualityCheckResult(ok=");
        sb.append(this.ok);
        sb.append(", confidence=");
        sb.append(this.confidence);
        sb.append(", timeMs=");
        return A3.f_2.l(this.timeMs, ")", sb);
    }
}
