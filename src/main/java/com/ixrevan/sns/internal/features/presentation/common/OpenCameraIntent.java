/*
 * Stateless singleton intent; the view model answers it by calling showCamera(false), opening the
 * camera without retake.
 */
package com.ixrevan.sns.internal.features.presentation.common;

import com.ixrevan.sns.core.presentation.base.ViewIntent;

public final class OpenCameraIntent implements ViewIntent {
    public static final OpenCameraIntent INSTANCE = new OpenCameraIntent();
}
