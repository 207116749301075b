/*
 * Base type for camera screen states, adding nothing to PresentationState.
 */
package com.ixrevan.sns.internal.core.presentation.helper.camera;

import com.ixrevan.sns.internal.core.presentation.common.PresentationState;

public abstract class CameraState implements PresentationState {
}
