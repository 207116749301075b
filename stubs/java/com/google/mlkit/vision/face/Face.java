// Stand-in for ML Kit's detected face (com.google.mlkit:face-detection, not served): its bounding box.
package com.google.mlkit.vision.face;

import android.graphics.Rect;

public final class Face {
    private final Rect boundingBox;

    Face(Rect boundingBox) { this.boundingBox = boundingBox; }

    public Rect getBoundingBox() { return boundingBox; }
}
