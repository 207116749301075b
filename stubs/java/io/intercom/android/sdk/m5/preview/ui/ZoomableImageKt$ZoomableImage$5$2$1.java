// Stands in for the host library's zoomable image gesture bodies: the scale read, double tap and pinch/pan (in ZoomableImage.kt).
package io.intercom.android.sdk.m5.preview.ui;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;

public final class ZoomableImageKt$ZoomableImage$5$2$1 {
    private ZoomableImageKt$ZoomableImage$5$2$1() {
    }

    public static Float readScale(MutableFloatState scale) {
        return scale.getFloatValue();
    }

    public static Object onDoubleTap(float minScale, float maxScale, MutableFloatState scale, MutableState offset, MutableFloatState size, Offset tap) {
        return ZoomableImageKt.doubleTap(minScale, maxScale, scale, offset);
    }

    public static Object onTransformGesture(float minScale, float maxScale, MutableFloatState scale, MutableState offset, MutableFloatState size, Offset centroid, Offset pan, float zoom) {
        return ZoomableImageKt.transform(minScale, maxScale, scale, offset, pan, zoom);
    }
}
