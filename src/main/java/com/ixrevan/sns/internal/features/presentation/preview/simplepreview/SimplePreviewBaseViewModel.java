/*
 * An empty abstract ViewState subtype that gives the simple document preview its own base type.
 */
package com.ixrevan.sns.internal.features.presentation.preview.simplepreview;

import com.ixrevan.sns.core.presentation.base.ViewState;

public abstract class SimplePreviewBaseViewModel extends ViewState {
}
