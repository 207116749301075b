/*
 * Built once when the class loads. Each array maps an enum ordinal to a case number starting at 1,
 * and any constant that is not listed keeps 0.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import com.ixrevan.sns.internal.core.presentation.camera.CameraX;

// Ordinal lookup tables for switches over these enums.
public abstract class DocumentPhotoWhenMappings {
    public static final int[] $SwitchMap$com$sumsub$sns$internal$core$presentation$camera$CameraX$Mode;
    public static final int[] $SwitchMap$com$sumsub$sns$internal$features$presentation$camera$photo$document$CheckDetectionResult$SizeCheckResult;

    static {
        int[] modes = new int[CameraX.Mode.values().length];
        // Catching NoSuchFieldError lets class loading finish if a listed constant is missing from
        // the enum at run time; that slot then stays 0.
        try {
            modes[CameraX.Mode.PHOTO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modes[CameraX.Mode.SEAMLESS_DOC_CAPTURE_LEGACY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$sumsub$sns$internal$core$presentation$camera$CameraX$Mode = modes;
        // Example: if SMALL had ordinal 1, sizeResults[1] would become 2. The array is sized by
        // values().length, so every ordinal has a slot.
        int[] sizeResults = new int[CheckDetectionResult.SizeCheckResult.values().length];
        try {
            sizeResults[CheckDetectionResult.SizeCheckResult.OK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sizeResults[CheckDetectionResult.SizeCheckResult.SMALL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sizeResults[CheckDetectionResult.SizeCheckResult.BIG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$sumsub$sns$internal$features$presentation$camera$photo$document$CheckDetectionResult$SizeCheckResult = sizeResults;
    }
}
