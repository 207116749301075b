/*
 * An immutable value holding one float. Equality uses Float.compare, so NaN equals NaN and 0.0
 * differs from -0.0, which matches Float.hashCode.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

public final class Progress {
    public final float progress;

    public Progress(float f) {
        this.progress = f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Progress)) {
            return false;
        }
        return Float.compare(this.progress, ((Progress) obj).progress) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.progress);
    }

    @Override
    public final String toString() {
        // For 0.5 this prints Progress(progress=0.5).
        StringBuilder sb = new StringBuilder("Progress(progress=");
        sb.append(this.progress);
        sb.append(')');
        return sb.toString();
    }
}
