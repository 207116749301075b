/*
 * Parcel reader for CancelReading that discards the single int written by writeToParcel and
 * returns the existing INSTANCE instead of allocating.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import android.os.Parcel;
import android.os.Parcelable;

public final class CancelReadingCreator implements Parcelable.Creator<CancelReading> {
    @Override // android.os.Parcelable.Creator
    public final CancelReading createFromParcel(Parcel parcel) {
        parcel.readInt();
        return CancelReading.INSTANCE;
    }

    @Override // android.os.Parcelable.Creator
    public final CancelReading[] newArray(int i) {
        return new CancelReading[i];
    }
}
