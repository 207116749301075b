/*
 * Camera helpers that map a configured video quality to a CameraX Quality and scale a rectangle by
 * separate x and y factors.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import android.graphics.Rect;
import android.graphics.RectF;

import com.ixrevan.sns.internal.ml.autocapture.SeamlessDocaptureMobileConfig$VideoQuality;
import kotlin.NoWhenBranchMatchedException;

public abstract class DocumentCameraUtils {
    /**
     * Maps each of the four named qualities to the CameraX constant of the same name. Any other
     * constant throws NoWhenBranchMatchedException, and a null argument throws
     * NullPointerException.
     */
    public static final androidx.camera.video.Quality toPreset(SeamlessDocaptureMobileConfig$VideoQuality quality) {
        switch (quality) {
            case UHD:
                return androidx.camera.video.Quality.UHD;
            case FHD:
                return androidx.camera.video.Quality.FHD;
            case HD:
                return androidx.camera.video.Quality.HD;
            case SD:
                return androidx.camera.video.Quality.SD;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Multiplies each edge in float and truncates toward zero. For example, Rect(3, 20, 110, 220)
     * with factors 0.5 and 1.5 gives (1, 30, 55, 330).
     */
    public static final Rect scaleRect(Rect rect, float scaleX, float scaleY) {
        RectF helper = new RectF((float) rect.left, (float) rect.top, (float) rect.right, (float) rect.bottom);
        return new Rect((int) (scaleX * helper.left), (int) (scaleY * helper.top), (int) (scaleX * helper.right), (int) (scaleY * helper.bottom));
    }
}
