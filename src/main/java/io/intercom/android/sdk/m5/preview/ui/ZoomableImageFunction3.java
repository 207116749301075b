package io.intercom.android.sdk.m5.preview.ui;

import R0.Z_2;
import R0.c0_2;

// Transform-gesture handler of the zoomable image.
public final class ZoomableImageFunction3 implements W9.c_2 {
    public final float minScale;
    public final float maxScale;
    public final Z_2 scaleState;
    public final c0_2 offsetState;
    public final Z_2 sizeState;

    /**
     * It takes the same five captures in the same order as the double-tap handler.
     */
    public ZoomableImageFunction3(Z_2 scaleState, float minScale, float maxScale, c0_2 offsetState, Z_2 sizeState) {
        this.minScale = minScale;
        this.maxScale = maxScale;
        this.scaleState = scaleState;
        this.offsetState = offsetState;
        this.sizeState = sizeState;
    }

    @Override // W9.c_2
    public final Object invoke(Object centroid, Object pan, Object zoom) {
        n1.b_2 centroidOffset = (n1.b_2) centroid;
        n1.b_2 panOffset = (n1.b_2) pan;
        return ZoomableImageKt$ZoomableImage$5$2$1.onTransformGesture(this.minScale, this.maxScale, this.scaleState, this.offsetState, this.sizeState, centroidOffset, panOffset, ((Float) zoom).floatValue());
    }
}
