/*
 * Common type for the screens ScreenStack holds. Extending Parcelable lets them be stored in a
 * SavedStateHandle.
 */
package com.ixrevan.sns.internal.core.presentation.screen.navigation;

import android.os.Parcelable;

public interface ScreenDestination extends Parcelable {
}
