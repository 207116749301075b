/*
 * Unparcels PinSelection by reading its lone marker int and ignoring it, then returning
 * PinSelection.INSTANCE.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import android.os.Parcel;
import android.os.Parcelable;

public final class PinSelectionCreator implements Parcelable.Creator<PinSelection> {
    @Override // android.os.Parcelable.Creator
    public final PinSelection createFromParcel(Parcel parcel) {
        parcel.readInt();
        return PinSelection.INSTANCE;
    }

    @Override // android.os.Parcelable.Creator
    public final PinSelection[] newArray(int i) {
        // The new array's elements are all null.
        return new PinSelection[i];
    }
}
