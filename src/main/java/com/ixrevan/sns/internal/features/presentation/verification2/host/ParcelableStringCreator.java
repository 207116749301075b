/*
 * Parcelable creator that rebuilds a Rejected from one string read from the parcel. newArray
 * returns an empty Rejected array of the requested length.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.host;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableStringCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Rejected(parcel.readString());
    }

    @Override
    public final Object[] newArray(int i10) {
        return new Rejected[i10];
    }
}
