/*
 * Lookup table from AutoCaptureHint state ordinals to small case numbers, so switch statements
 * over that enum can branch on fixed integers.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

public abstract class PermissionItem {
    public static final int[] $SwitchMap$com$sumsub$sns$internal$features$presentation$camera$photo$document$SNSPhotoDocumentPickerViewModel$AutoCaptureHint$State;

    static {
        // Sized to the enum's constant count and indexed by ordinal: DEFAULT maps to 1, INVALID to
        // 2, INTERMEDIATE to 3 and OK to 4, and any other constant stays 0.
        int[] mapping = new int[SNSPhotoDocumentPickerViewModel$AutoCaptureHint$State.values().length];
        // Each entry is guarded on its own, so a constant missing at run time leaves its slot at 0
        // instead of failing class loading.
        try {
            mapping[SNSPhotoDocumentPickerViewModel$AutoCaptureHint$State.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SNSPhotoDocumentPickerViewModel$AutoCaptureHint$State.INVALID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SNSPhotoDocumentPickerViewModel$AutoCaptureHint$State.INTERMEDIATE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SNSPhotoDocumentPickerViewModel$AutoCaptureHint$State.OK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$sumsub$sns$internal$features$presentation$camera$photo$document$SNSPhotoDocumentPickerViewModel$AutoCaptureHint$State = mapping;
    }
}
