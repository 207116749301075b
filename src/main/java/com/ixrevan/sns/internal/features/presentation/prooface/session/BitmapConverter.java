/*
 * Turns one camera frame into a FaceSample. The ImageProxy is converted to an ARGB_8888 bitmap
 * through this instance's allocator, and BitmapStats then analyzes that bitmap. The result is a
 * sample holding the exposure passed in, the second statistic as a float, and the first statistic
 * formatted as a hex string. A failed conversion throws rather than returning a partial sample.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import android.graphics.Bitmap;

import androidx.camera.core.ImageProxy;

import com.ixrevan.sns.internal.core.common.BitmapAllocator;
import com.ixrevan.sns.internal.core.common.ImageConverter;
import com.ixrevan.sns.internal.features.data.model.prooface.FaceSample;
import com.ixrevan.sns.internal.features.presentation.prooface.utils.BitmapStats;

import java.util.Arrays;
import java.util.Locale;

import kotlin.Pair;
import kotlin.Result;

public final class BitmapConverter {
    public final BitmapAllocator bitmapFactory = new BitmapAllocator(Bitmap.Config.ARGB_8888);

    /**
     * Static bridge that lets the conversion lambda allocate each bitmap through the given
     * instance's shared BitmapAllocator, with the requested width and height.
     */
    public static final Bitmap createBitmap(BitmapConverter bitmapConverter, int width, int height) {
        return bitmapConverter.bitmapFactory.create(width, height);
    }

    public final FaceSample convert(ImageProxy imageProxy, float exposure) {
        Object converted = ImageConverter.convert(
            imageProxy,
            (width, height) -> createBitmap(this, width, height)
        );

        // The conversion returns a Kotlin Result: either the bitmap or a failure holding the error
        Throwable error = converted instanceof Result.Failure ? ((Result.Failure) converted).exception : null;
        // Any conversion failure is rethrown wrapped, keeping the original as its cause, so
        // callers never receive a sample without a bitmap behind it.
        if (error != null) {
            throw new IllegalStateException("Failed to convert imageProxy to bitmap", error);
        }
        Bitmap bitmap = (Bitmap) converted;
        Pair stats = BitmapStats.analyze(bitmap);
        Locale locale = Locale.ROOT;
        Object[] args = new Object[1];
        // Masking drops the top byte so at most six hex digits remain, and %06X pads to exactly
        // six. For example, 0xFF336699 becomes 0x336699 and formats as "#336699".
        args[0] = ((Number) stats.getFirst()).intValue() & 0x00FFFFFF;
        String str = String.format(locale, "#%06X", Arrays.copyOf(args, 1));
        return new FaceSample(exposure, ((Number) stats.getSecond()).floatValue(), str);
    }
}
