/*
 * Restores CancelPinUnlock from a parcel by skipping its one placeholder int and handing back the
 * shared INSTANCE.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import android.os.Parcel;
import android.os.Parcelable;

public final class CancelPinUnlockCreator implements Parcelable.Creator<CancelPinUnlock> {
    @Override // android.os.Parcelable.Creator
    public final CancelPinUnlock createFromParcel(Parcel parcel) {
        parcel.readInt();
        return CancelPinUnlock.INSTANCE;
    }

    @Override // android.os.Parcelable.Creator
    public final CancelPinUnlock[] newArray(int i) {
        // Every element of the returned array is null.
        return new CancelPinUnlock[i];
    }
}
