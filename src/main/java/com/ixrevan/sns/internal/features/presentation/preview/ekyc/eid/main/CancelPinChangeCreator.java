/*
 * Rebuilds CancelPinChange from a parcel by consuming the marker int and returning the shared
 * singleton rather than a new object.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import android.os.Parcel;
import android.os.Parcelable;

public final class CancelPinChangeCreator implements Parcelable.Creator<CancelPinChange> {
    @Override // android.os.Parcelable.Creator
    public final CancelPinChange createFromParcel(Parcel parcel) {
        // The value is discarded; the read only advances past what writeToParcel wrote.
        parcel.readInt();
        return CancelPinChange.INSTANCE;
    }

    @Override // android.os.Parcelable.Creator
    public final CancelPinChange[] newArray(int i) {
        return new CancelPinChange[i];
    }
}
