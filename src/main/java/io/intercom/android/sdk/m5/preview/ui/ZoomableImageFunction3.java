/*
 * Adapts the zoomable image's transform gesture to a Function3 of centroid, pan and zoom. It
 * forwards them, with the captured scale limits and the scale, offset and size states, to the
 * static onTransformGesture handler.
 */
package io.intercom.android.sdk.m5.preview.ui;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function3;

// Transform-gesture handler of the zoomable image.
public final class ZoomableImageFunction3 implements Function3<Object, Object, Object, Object> {
    public final float minScale;
    public final float maxScale;
    public final MutableFloatState scaleState;
    public final MutableState offsetState;
    public final MutableFloatState sizeState;

    /**
     * The parameter order differs from the field order: scaleState comes first, then the two
     * limits, so callers must follow this signature.
     */
    public ZoomableImageFunction3(MutableFloatState scaleState, float minScale, float maxScale, MutableState offsetState, MutableFloatState sizeState) {
        this.minScale = minScale;
        this.maxScale = maxScale;
        this.scaleState = scaleState;
        this.offsetState = offsetState;
        this.sizeState = sizeState;
    }

    @Override // Function3
    public final Object invoke(Object centroid, Object pan, Object zoom) {
        androidx.compose.ui.geometry.Offset centroidOffset = (androidx.compose.ui.geometry.Offset) centroid;
        androidx.compose.ui.geometry.Offset panOffset = (androidx.compose.ui.geometry.Offset) pan;
        // zoom arrives boxed and is unboxed here, so it must be a non-null Float. centroid and pan
        // must be Offset objects, or the casts above throw ClassCastException.
        return ZoomableImageKt$ZoomableImage$5$2$1.onTransformGesture(this.minScale, this.maxScale, this.scaleState, this.offsetState, this.sizeState, centroidOffset, panOffset, ((Float) zoom).floatValue());
    }
}
