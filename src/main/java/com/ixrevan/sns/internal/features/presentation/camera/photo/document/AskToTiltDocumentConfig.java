/*
 * Immutable value holding the timing settings for a tilt animation: seconds per animation cycle,
 * how many cycles to run, and seconds to wait afterwards. Equality, hashing and the text form all
 * cover exactly these three fields, so two configs with the same numbers are interchangeable as
 * map keys or in comparisons.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import com.ixrevan.sns.core.widget.HashCodeUtils;

public final class AskToTiltDocumentConfig {
    /**
     * Shared static instance of the empty UnitMarker class; it holds no state.
     */
    public static final UnitMarker Companion = new UnitMarker();
    public final float tiltAnimationCycleDurationSec;
    public final int tiltAnimationNumberOfCycles;
    public final float tiltWaitAfterAnimationSec;
    /**
     * Defaults are cycles of 3.0 seconds, a single cycle, and then a 3.0 second wait.
     */
    public AskToTiltDocumentConfig() {
        this(3.0f, 1, 3.0f);
    }
    @Override
    public final int hashCode() {
        return Float.hashCode(this.tiltWaitAfterAnimationSec) + HashCodeUtils.combine(this.tiltAnimationNumberOfCycles, Float.hashCode(this.tiltAnimationCycleDurationSec) * 31, 31);
    }
    public AskToTiltDocumentConfig(float tiltAnimationCycleDurationSec, int tiltAnimationNumberOfCycles, float tiltWaitAfterAnimationSec) {
        super();
        this.tiltAnimationCycleDurationSec = tiltAnimationCycleDurationSec;
        this.tiltAnimationNumberOfCycles = tiltAnimationNumberOfCycles;
        this.tiltWaitAfterAnimationSec = tiltWaitAfterAnimationSec;
    }
    @Override
    public final String toString() {
        float cycleDuration = this.tiltAnimationCycleDurationSec;
        int cycles = this.tiltAnimationNumberOfCycles;
        float waitAfter = this.tiltWaitAfterAnimationSec;
        // The printed label is W2AskToTiltDocumentOnSeamlessConfig rather than the class name, so
        // search logs by that label.
        StringBuilder sb = new StringBuilder("W2AskToTiltDocumentOnSeamlessConfig(tiltAnimationCycleDurationSec=");
        sb.append(cycleDuration);
        sb.append(", tiltAnimationNumberOfCycles=");
        sb.append(cycles);
        sb.append(", tiltWaitAfterAnimationSec=");
        sb.append(waitAfter);
        sb.append(")");
        return sb.toString();
    }
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AskToTiltDocumentConfig)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which matches
        // Float.hashCode, so equal objects keep equal hash codes.
        if (Float.compare(this.tiltAnimationCycleDurationSec, ((AskToTiltDocumentConfig)obj).tiltAnimationCycleDurationSec) != 0) {
            return false;
        }
        if (this.tiltAnimationNumberOfCycles != ((AskToTiltDocumentConfig)obj).tiltAnimationNumberOfCycles) {
            return false;
        }
        return Float.compare(this.tiltWaitAfterAnimationSec, ((AskToTiltDocumentConfig)obj).tiltWaitAfterAnimationSec) == 0;
    }
}
