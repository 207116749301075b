/*
 * Adapts the zoomable image's double-tap response to a Function1 of the tap position. It captures
 * the scale limits and the scale, offset and size states, and passes them all to the static
 * onDoubleTap handler.
 */
package io.intercom.android.sdk.m5.preview.ui;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

// Double-tap handler of the zoomable image.
public final class ZoomableImageFunction1 implements Function1 {
    /**
     * A primitive float copied at construction, so later changes to the caller's limit do not
     * reach an existing instance.
     */
    public final float minScale;
    public final float maxScale;
    public final MutableFloatState scaleState;
    public final MutableState offsetState;
    public final MutableFloatState sizeState;

    public ZoomableImageFunction1(MutableFloatState scaleState, float minScale, float maxScale, MutableState offsetState, MutableFloatState sizeState) {
        this.minScale = minScale;
        this.maxScale = maxScale;
        this.scaleState = scaleState;
        this.offsetState = offsetState;
        this.sizeState = sizeState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        MutableFloatState sizeState = this.sizeState;
        // The tap position must be an androidx.compose.ui.geometry.Offset, or the cast throws ClassCastException.
        androidx.compose.ui.geometry.Offset tapOffset = (androidx.compose.ui.geometry.Offset) argument;
        // The three states are passed by reference, so anything the handler writes to them is
        // visible to every other holder of the same state objects.
        return ZoomableImageKt$ZoomableImage$5$2$1.onDoubleTap(this.minScale, this.maxScale, this.scaleState, this.offsetState, sizeState, tapOffset);
    }
}
