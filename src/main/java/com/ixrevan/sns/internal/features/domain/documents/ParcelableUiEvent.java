/*
 * Base type for view actions that can also be put in a parcel.
 */
package com.ixrevan.sns.internal.features.domain.documents;

import android.os.Parcelable;

import com.ixrevan.sns.core.presentation.base.ViewAction;

public abstract class ParcelableUiEvent implements ViewAction, Parcelable {
}
