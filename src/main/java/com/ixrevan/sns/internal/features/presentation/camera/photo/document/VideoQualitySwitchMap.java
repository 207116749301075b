/*
 * Builds a table from SeamlessDocaptureMobileConfig$VideoQuality ordinal to the case numbers 1 to
 * 4 for UHD, FHD, HD and SD. Any other constant keeps 0.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import com.ixrevan.sns.internal.ml.autocapture.SeamlessDocaptureMobileConfig$VideoQuality;

public abstract class VideoQualitySwitchMap {
    public static final int[] $SwitchMap$com$sumsub$sns$internal$ml$autocapture$SeamlessDocaptureMobileConfig$VideoQuality;

    static {
        // The table is sized by the enum's values at run time, so every ordinal is a valid index.
        int[] map = new int[SeamlessDocaptureMobileConfig$VideoQuality.values().length];
        // Each catch of NoSuchFieldError lets the table still build when a constant is absent from
        // the enum at run time, leaving that slot at 0.
        try {
            map[SeamlessDocaptureMobileConfig$VideoQuality.UHD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[SeamlessDocaptureMobileConfig$VideoQuality.FHD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[SeamlessDocaptureMobileConfig$VideoQuality.HD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[SeamlessDocaptureMobileConfig$VideoQuality.SD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$sumsub$sns$internal$ml$autocapture$SeamlessDocaptureMobileConfig$VideoQuality = map;
    }
}
