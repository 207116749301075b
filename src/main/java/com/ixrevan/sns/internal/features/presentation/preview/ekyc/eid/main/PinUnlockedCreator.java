/*
 * Rebuilds PinUnlocked by consuming the one int in the parcel and returning the shared
 * PinUnlocked.INSTANCE.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import android.os.Parcel;
import android.os.Parcelable;

public final class PinUnlockedCreator implements Parcelable.Creator<PinUnlocked> {
    @Override // android.os.Parcelable.Creator
    public final PinUnlocked createFromParcel(Parcel parcel) {
        parcel.readInt();
        return PinUnlocked.INSTANCE;
    }

    @Override // android.os.Parcelable.Creator
    public final PinUnlocked[] newArray(int i) {
        return new PinUnlocked[i];
    }
}
