/*
 * An empty abstract ViewState subtype that adds no state or behavior of its own.
 */
package com.ixrevan.sns.internal.features.presentation.imageviewer;

import com.ixrevan.sns.core.presentation.base.ViewState;

public abstract class ImageViewerBase extends ViewState {
}
