/*
 * Applies a new frame size to the fragment's frame view and recomputes its rectangle. It then
 * refreshes the fragment and its UI, and animates the frame over the preview when asked to.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import android.util.SizeF;

import com.ixrevan.sns.core.widget.camera.SNSFrameViewWithBackground;

public final class UpdateFrameRunnable implements Runnable {
    public final CaptureFragment fragment;
    public final SizeF frameSize;
    public final boolean animate;

    public UpdateFrameRunnable(SNSFrameViewWithBackground frameView, CaptureFragment captureFragment, SizeF sizeF, boolean animate) {
        this.fragment = captureFragment;
        this.frameSize = sizeF;
        this.animate = animate;
    }

    @Override
    public final void run() {
        // The frame view is looked up when the runnable runs and again below. Each lookup is
        // null-checked, so the size and rect steps are skipped when no view is present.
        SNSFrameViewWithBackground frameView = this.fragment.frameView();
        if (frameView != null) {
            frameView.setFrameSize(this.frameSize);
        }
        // The rect is updated after the size is set, so it is computed from the new size.
        SNSFrameViewWithBackground updatedFrameView = this.fragment.frameView();
        if (updatedFrameView != null) {
            updatedFrameView.updateFrameRect();
        }
        CaptureFragment.refreshFrame(this.fragment);
        this.fragment.updateUi();
        if (this.animate) {
            CaptureFragment captureFragment = this.fragment;
            captureFragment.animateFrame(true, captureFragment.getPreview(), null);
        }
    }
}
