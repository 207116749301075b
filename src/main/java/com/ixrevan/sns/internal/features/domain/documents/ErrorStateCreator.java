/*
 * Rebuilds an ErrorState from a serialized Exception; any other serialized type fails the cast
 * with ClassCastException.
 */
package com.ixrevan.sns.internal.features.domain.documents;

import android.os.Parcel;
import android.os.Parcelable;

public final class ErrorStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ErrorState((Exception) parcel.readSerializable());
    }

    @Override
    public final Object[] newArray(int i) {
        return new ErrorState[i];
    }
}
