/*
 * Builds a table mapping each AutoCaptureHint state's ordinal to a case number, DEFAULT 1, INVALID
 * 2, INTERMEDIATE 3 and OK 4, for switches over that enum.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

public abstract class AutoCaptureHintWhenMapping {
    public static final int[] $SwitchMap$com$sumsub$sns$internal$features$presentation$camera$photo$document$SNSPhotoDocumentPickerViewModel2$AutoCaptureHint$State;

    static {
        // Sized by the enum's constant count, so any slot not filled below keeps 0.
        int[] iArr = new int[SNSPhotoDocumentPickerViewModel2$AutoCaptureHint$State.values().length];
        // Each store is wrapped in a NoSuchFieldError catch, so a constant missing at run time
        // leaves its slot 0 instead of failing class initialization.
        try {
            iArr[SNSPhotoDocumentPickerViewModel2$AutoCaptureHint$State.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[SNSPhotoDocumentPickerViewModel2$AutoCaptureHint$State.INVALID.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[SNSPhotoDocumentPickerViewModel2$AutoCaptureHint$State.INTERMEDIATE.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[SNSPhotoDocumentPickerViewModel2$AutoCaptureHint$State.OK.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        $SwitchMap$com$sumsub$sns$internal$features$presentation$camera$photo$document$SNSPhotoDocumentPickerViewModel2$AutoCaptureHint$State = iArr;
    }
}
