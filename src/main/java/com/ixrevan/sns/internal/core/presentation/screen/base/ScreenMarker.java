package com.ixrevan.sns.internal.core.presentation.screen.base;

/**
 * Has no members, so implementing it only tags a type.
 */
public interface ScreenMarker {
}
