/*
 * Idle camera state with no data, shared through the single INSTANCE.
 */
package com.ixrevan.sns.internal.core.presentation.helper.camera;

public final class CameraStateIdle extends CameraState {

    public static final CameraStateIdle INSTANCE = new CameraStateIdle();
}
