/*
 * Immutable view action carrying a quality check's pass flag, confidence and time in milliseconds;
 * instances are compared and hashed by value.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import com.ixrevan.sns.core.presentation.base.ViewAction;

import text.StringBuilders;
import util.HashCodes;

public final class QualityCheckResult implements ViewAction {
    public final boolean ok;
    public final float confidence;
    public final long timeMs;

    public QualityCheckResult(boolean ok, float confidence, long timeMs) {
        this.ok = ok;
        this.confidence = confidence;
        this.timeMs = timeMs;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference is equal at once. Otherwise the object must be a QualityCheckResult
        // and all three fields must match.
        if (this != obj) {
            if (!(obj instanceof QualityCheckResult)) {
                return false;
            }
            QualityCheckResult qualityCheckResult = (QualityCheckResult) obj;
            if (this.ok != qualityCheckResult.ok) {
                return false;
            }
            // Float.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0, which plain
            // == does not.
            if (Float.compare(this.confidence, qualityCheckResult.confidence) != 0) {
                return false;
            }
            if (this.timeMs != qualityCheckResult.timeMs) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The ok flag's hash is multiplied by 31 and combined with the confidence, then the timeMs
        // hash is added, so equal objects get equal hashes.
        int hash = HashCodes.combine(Boolean.hashCode(this.ok) * 31, this.confidence, 31);
        return Long.hashCode(this.timeMs) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // The output reads as ShowQualityCheckResult(ok=..., confidence=..., timeMs=...).
        sb.append("ShowQualityCheckResult(ok=");
        sb.append(this.ok);
        sb.append(", confidence=");
        sb.append(this.confidence);
        sb.append(", timeMs=");
        return StringBuilders.finish(this.timeMs, ")", sb);
    }
}
