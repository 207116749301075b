/*
 * Abstract base for camera view actions; TakePictureAction extends it.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.selfie;

import com.ixrevan.sns.core.presentation.base.ViewAction;

public abstract class CameraCommand implements ViewAction {
}
