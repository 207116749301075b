// Stand-in for ML Kit's face detection entry (com.google.mlkit:face-detection, not served by the registry).
package com.google.mlkit.vision.face;

public final class FaceDetection {
    private FaceDetection() {}

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector();
    }
}
