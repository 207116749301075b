// An unidentified camera-library type that CameraDefaults only takes as a parameter; no member is used.
package detection;

public final class FaceDetectionAnalyticsContinuation {
}
