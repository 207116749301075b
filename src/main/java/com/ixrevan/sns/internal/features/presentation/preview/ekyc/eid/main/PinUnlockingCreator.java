/*
 * Parcel reader for PinUnlocking: reads past the single marker int and gives back
 * PinUnlocking.INSTANCE, not a new object.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import android.os.Parcel;
import android.os.Parcelable;

public final class PinUnlockingCreator implements Parcelable.Creator<PinUnlocking> {
    @Override // android.os.Parcelable.Creator
    public final PinUnlocking createFromParcel(Parcel parcel) {
        parcel.readInt();
        return PinUnlocking.INSTANCE;
    }

    @Override // android.os.Parcelable.Creator
    public final PinUnlocking[] newArray(int i) {
        return new PinUnlocking[i];
    }
}
