/*
 * Holds an immutable set of face detection settings, two detector flags and a frame delay, and
 * behaves as a value. equals, hashCode and toString all draw on the same three fields, so configs
 * built from equal arguments are equal and hash alike.
 */
package com.ixrevan.sns.internal.core.domain.facedetector;

import A3.StringUtils;

import com.ixrevan.sentry.android.HashCodes;

public final class FaceDetectorConfig {
    public final boolean mlKit;
    public final boolean tflow;
    public final long frameDelay;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FaceDetectorConfig)) {
            return false;
        }
        FaceDetectorConfig faceDetectorConfig = (FaceDetectorConfig) obj;
        // All three fields must match; a config differing only in frameDelay is not equal.
        return this.mlKit == faceDetectorConfig.mlKit && this.tflow == faceDetectorConfig.tflow && this.frameDelay == faceDetectorConfig.frameDelay;
    }

    public final int hashCode() {
        return Long.hashCode(this.frameDelay) + HashCodes.combine(this.tflow, Boolean.hashCode(this.mlKit) * 31, 31);
    }

    public final String toString() {
        StringBuilder sbA = new StringBuilder("FaceDetectorConfig(mlKit=").append(this.mlKit).append(", tflow=").append(this.tflow).append(", frameDelay=");
        // The two flags are appended directly, while frameDelay and the closing parenthesis are
        // passed to the helper to finish the text.
        return StringUtils.appendAndBuild(this.frameDelay, ")", sbA);
    }

    public FaceDetectorConfig(boolean mlKit, boolean tflow, long frameDelay) {
        this.mlKit = mlKit;
        this.tflow = tflow;
        this.frameDelay = frameDelay;
    }
}
