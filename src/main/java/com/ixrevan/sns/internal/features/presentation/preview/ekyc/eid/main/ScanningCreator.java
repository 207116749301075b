/*
 * Restores Scanning by reading and dropping its one int, then returning Scanning.INSTANCE.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import android.os.Parcel;
import android.os.Parcelable;

public final class ScanningCreator implements Parcelable.Creator<Scanning> {
    @Override // android.os.Parcelable.Creator
    public final Scanning createFromParcel(Parcel parcel) {
        parcel.readInt();
        return Scanning.INSTANCE;
    }

    @Override // android.os.Parcelable.Creator
    public final Scanning[] newArray(int i) {
        return new Scanning[i];
    }
}
