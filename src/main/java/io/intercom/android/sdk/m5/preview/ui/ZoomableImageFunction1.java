package io.intercom.android.sdk.m5.preview.ui;

import R0.Z_2;
import R0.c0_2;

import kotlin.jvm.functions.Function1;

// Double-tap handler of the zoomable image.
public final class ZoomableImageFunction1 implements Function1 {
    public final float minScale;
    public final float maxScale;
    public final Z_2 scaleState;
    public final c0_2 offsetState;
    public final Z_2 sizeState;

    /**
     * The constructor takes scaleState before the bounds, but the handler receives minScale and
     * maxScale first. Keep that mapping when reordering.
     */
    public ZoomableImageFunction1(Z_2 scaleState, float minScale, float maxScale, c0_2 offsetState, Z_2 sizeState) {
        this.minScale = minScale;
        this.maxScale = maxScale;
        this.scaleState = scaleState;
        this.offsetState = offsetState;
        this.sizeState = sizeState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        Z_2 sizeState = this.sizeState;
        // The tap position must be an n1.b_2, or the cast throws ClassCastException.
        n1.b_2 tapOffset = (n1.b_2) argument;
        return ZoomableImageKt$ZoomableImage$5$2$1.onDoubleTap(this.minScale, this.maxScale, this.scaleState, this.offsetState, sizeState, tapOffset);
    }
}
