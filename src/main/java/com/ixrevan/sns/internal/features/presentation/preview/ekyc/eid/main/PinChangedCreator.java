/*
 * Recreates PinChanged from a parcel by consuming one int and returning PinChanged.INSTANCE rather
 * than a new object.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import android.os.Parcel;
import android.os.Parcelable;

public final class PinChangedCreator implements Parcelable.Creator<PinChanged> {
    @Override // android.os.Parcelable.Creator
    public final PinChanged createFromParcel(Parcel parcel) {
        parcel.readInt();
        return PinChanged.INSTANCE;
    }

    @Override // android.os.Parcelable.Creator
    public final PinChanged[] newArray(int i) {
        return new PinChanged[i];
    }
}
