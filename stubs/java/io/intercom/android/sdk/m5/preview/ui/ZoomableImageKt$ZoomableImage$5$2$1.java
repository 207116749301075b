// Stands in for the host library's zoomable image state read: the current scale.
package io.intercom.android.sdk.m5.preview.ui;

import androidx.compose.runtime.MutableFloatState;

public final class ZoomableImageKt$ZoomableImage$5$2$1 {
    private ZoomableImageKt$ZoomableImage$5$2$1() {
    }

    public static Float readScale(MutableFloatState scale) {
        return scale.getFloatValue();
    }
}
