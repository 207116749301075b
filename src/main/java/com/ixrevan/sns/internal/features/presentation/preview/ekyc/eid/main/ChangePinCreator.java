/*
 * Unparcels ChangePin by reading its lone int, ignoring the value, and returning
 * ChangePin.INSTANCE so identity survives the round trip.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import android.os.Parcel;
import android.os.Parcelable;

public final class ChangePinCreator implements Parcelable.Creator<ChangePin> {
    @Override // android.os.Parcelable.Creator
    public final ChangePin createFromParcel(Parcel parcel) {
        parcel.readInt();
        return ChangePin.INSTANCE;
    }

    @Override // android.os.Parcelable.Creator
    public final ChangePin[] newArray(int i) {
        return new ChangePin[i];
    }
}
