/*
 * A no-argument function that produces a value from the owning ImageViewerFragment, choosing
 * between two static providers by a selector fixed at construction.
 */
package com.ixrevan.sns.internal.features.presentation.imageviewer;

import kotlin.jvm.functions.Function0;

public final class ImageViewerSupplier implements Function0 {
    public final int selector;
    public final ImageViewerFragment viewer;

    @Override
    public final Object invoke() {
        // Selector 0 picks the first provider, and every other value falls through to the second.
        switch (this.selector) {
            case 0:
                return ImageViewerFragment.provideLazyValue(this.viewer);
            default:
                return ImageViewerFragment.provideOtherLazyValue(this.viewer);
        }
    }

    public ImageViewerSupplier(ImageViewerFragment imageViewerFragment, int i10) {
        this.selector = i10;
        this.viewer = imageViewerFragment;
    }
}
