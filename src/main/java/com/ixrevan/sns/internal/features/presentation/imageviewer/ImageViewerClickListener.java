/*
 * A click listener that sends a view click to one of two static handlers on the owning
 * ImageViewerFragment, chosen by a mode fixed at construction.
 */
package com.ixrevan.sns.internal.features.presentation.imageviewer;

import android.view.View;

public final class ImageViewerClickListener implements View.OnClickListener {
    public final int mode;
    public final ImageViewerFragment owner;

    @Override
    public final void onClick(View view) {
        // Mode 0 goes to the primary handler, and any other value, not only 1, goes to the
        // secondary one.
        switch (this.mode) {
            case 0:
                ImageViewerFragment.onPrimaryClick(this.owner, view);
                return;
            default:
                ImageViewerFragment.onSecondaryClick(this.owner, view);
                return;
        }
    }

    public ImageViewerClickListener(ImageViewerFragment imageViewerFragment, int i10) {
        this.mode = i10;
        this.owner = imageViewerFragment;
    }
}
