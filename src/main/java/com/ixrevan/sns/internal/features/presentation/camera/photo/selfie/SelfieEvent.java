/*
 * Abstract base for the selfie screen's events, typed as view events.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.selfie;

import com.ixrevan.sns.core.presentation.base.ViewEvent;

public abstract class SelfieEvent implements ViewEvent {
}
