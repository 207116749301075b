// Stand-in for ML Kit's face detector options (com.google.mlkit:face-detection, not served): the stand-in
// detector has a single mode, so the options hold nothing.
package com.google.mlkit.vision.face;

public final class FaceDetectorOptions {
    public static final int PERFORMANCE_MODE_FAST = 1;

    public static final class Builder {
        public Builder setPerformanceMode(int mode) { return this; }

        public FaceDetectorOptions build() { return new FaceDetectorOptions(); }
    }
}
