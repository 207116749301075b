/*
 * Reads the one int a Close wrote and returns Close.INSTANCE, so every unparcelled Close is the
 * same object.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import android.os.Parcel;
import android.os.Parcelable;

public final class CloseCreator implements Parcelable.Creator<Close> {
    @Override // android.os.Parcelable.Creator
    public final Close createFromParcel(Parcel parcel) {
        parcel.readInt();
        return Close.INSTANCE;
    }

    @Override // android.os.Parcelable.Creator
    public final Close[] newArray(int i) {
        return new Close[i];
    }
}
