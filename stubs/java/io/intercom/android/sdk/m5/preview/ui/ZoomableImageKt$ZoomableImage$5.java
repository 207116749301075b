// Stands in for the host library's zoomable image callbacks: keeps the laid-out width (ZoomableImage.kt) and the image
// loader's latest painter state.
package io.intercom.android.sdk.m5.preview.ui;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.Unit;

import s5.d_2;

public final class ZoomableImageKt$ZoomableImage$5 {
    private ZoomableImageKt$ZoomableImage$5() {
    }

    public static Object onLayoutPositioned(MutableFloatState size, MutableState offset, LayoutCoordinates coordinates) {
        return ZoomableImageKt.layoutPositioned(size, coordinates);
    }

    public static Object onImageStateChanged(MutableState state, d_2 painterState) {
        state.setValue(painterState);
        return Unit.INSTANCE;
    }
}
