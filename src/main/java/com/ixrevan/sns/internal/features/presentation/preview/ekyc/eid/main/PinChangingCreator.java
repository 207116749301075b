/*
 * Reader for PinChanging parcels: advances past the single int and returns the shared
 * PinChanging.INSTANCE instead of building a copy.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import android.os.Parcel;
import android.os.Parcelable;

public final class PinChangingCreator implements Parcelable.Creator<PinChanging> {
    @Override // android.os.Parcelable.Creator
    public final PinChanging createFromParcel(Parcel parcel) {
        parcel.readInt();
        return PinChanging.INSTANCE;
    }

    @Override // android.os.Parcelable.Creator
    public final PinChanging[] newArray(int i) {
        return new PinChanging[i];
    }
}
