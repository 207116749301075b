/*
 * Builds three lookup tables, indexed by enum ordinal, that turn SecondSideStep, CameraX.Mode and
 * CheckDetectionResult.SizeCheckResult constants into fixed case numbers starting at 1. A switch
 * can then branch on these numbers instead of on ordinals, which change if constants are
 * reordered.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import com.ixrevan.sns.internal.core.presentation.camera.CameraX;
import com.ixrevan.sns.internal.features.presentation.utils.SecondSideStep;

public abstract class CaptureSwitchMaps {
    public static final int[] $SwitchMap$com$sumsub$sns$internal$features$presentation$utils$SecondSideStep;
    public static final int[] $SwitchMap$com$sumsub$sns$internal$core$presentation$camera$CameraX$Mode;
    public static final int[] $SwitchMap$com$sumsub$sns$internal$features$presentation$camera$photo$document$CheckDetectionResult$SizeCheckResult;

    static {
        // Each table is sized to the enum's current constant count. Slots for constants that are
        // not listed stay 0 and match no numbered case; one example is any Mode other than PHOTO
        // or SEAMLESS_DOC_CAPTURE_LEGACY.
        int[] secondSideSteps = new int[SecondSideStep.values().length];
        try {
            // NoSuchFieldError is caught for each constant separately. A constant missing from the
            // enum at run time then leaves its slot at 0 instead of failing class initialization.
            secondSideSteps[SecondSideStep.RequestBackSide.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            secondSideSteps[SecondSideStep.Prompt.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            secondSideSteps[SecondSideStep.Proceed.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$sumsub$sns$internal$features$presentation$utils$SecondSideStep = secondSideSteps;
        int[] cameraModes = new int[CameraX.Mode.values().length];
        try {
            cameraModes[CameraX.Mode.PHOTO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cameraModes[CameraX.Mode.SEAMLESS_DOC_CAPTURE_LEGACY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$sumsub$sns$internal$core$presentation$camera$CameraX$Mode = cameraModes;
        // For example, SizeCheckResult.BIG is stored as 3 at whatever ordinal it has, so SMALL
        // maps to 2 and OK to 1.
        int[] sizeCheckResults = new int[CheckDetectionResult.SizeCheckResult.values().length];
        try {
            sizeCheckResults[CheckDetectionResult.SizeCheckResult.OK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sizeCheckResults[CheckDetectionResult.SizeCheckResult.SMALL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sizeCheckResults[CheckDetectionResult.SizeCheckResult.BIG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$sumsub$sns$internal$features$presentation$camera$photo$document$CheckDetectionResult$SizeCheckResult = sizeCheckResults;
    }
}
