package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

/**
 * The capture mode the level prefers for document photos; value is the form passed to the
 * capture screen in EXTRA_PREFER_AUTO_CAPTURE.
 */
public enum DocCapture$PreferredMode {
    AUTO("auto"),
    MANUAL("manual");

    private final String value;

    DocCapture$PreferredMode(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
