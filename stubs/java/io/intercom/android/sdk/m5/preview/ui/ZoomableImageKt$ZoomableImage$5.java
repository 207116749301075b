// Stands in for the host library's zoomable image layout callback: keeps the laid-out width (ZoomableImage.kt).
package io.intercom.android.sdk.m5.preview.ui;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;

public final class ZoomableImageKt$ZoomableImage$5 {
    private ZoomableImageKt$ZoomableImage$5() {
    }

    public static Object onLayoutPositioned(MutableFloatState size, MutableState offset, LayoutCoordinates coordinates) {
        return ZoomableImageKt.layoutPositioned(size, coordinates);
    }
}
