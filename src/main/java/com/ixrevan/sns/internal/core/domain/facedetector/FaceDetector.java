/*
 * Contract for a face detector that can be started, stopped, named and run on a frame within a
 * window.
 */
package com.ixrevan.sns.internal.core.domain.facedetector;

import android.graphics.Bitmap;
import android.graphics.RectF;

public interface FaceDetector {
    FaceDetectionResult detect(Bitmap frame, RectF window) throws Throwable;

    String getName();

    boolean isStarted();

    void start();

    void stop();
}
