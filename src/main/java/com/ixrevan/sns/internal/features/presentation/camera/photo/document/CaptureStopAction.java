/*
 * Stateless view action kept as one shared instance; it has no equals override, so instances
 * compare by identity.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import com.ixrevan.sns.core.presentation.base.ViewAction;

public final class CaptureStopAction implements ViewAction {

    public static final CaptureStopAction instance = new CaptureStopAction();
}
