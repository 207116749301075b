/*
 * Zero-argument callback that returns a FrameHintView color resolved against the view on each
 * call: kind 0 yields the camera content color, and any other kind yields the background overlay
 * color.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import kotlin.jvm.functions.Function0;

public final class FrameHintSupplier implements Function0 {
    public final FrameHintView view;

    public final int kind;

    public FrameHintSupplier(FrameHintView view, int kind) {
        this.kind = kind;

        this.view = view;
    }

    @Override
    public final Object invoke() {
        int color;
        switch (this.kind) {
            case 0:
                color = FrameHintView.resolveCameraContentColor(this.view);
                break;
            default:
                color = FrameHintView.resolveCameraBackgroundOverlayColor(this.view);
                break;
        }

        // The int is boxed to an Integer because invoke returns Object.
        return color;
    }
}
