/*
 * Rebuilds Instructions from a parcel by reading four strings in order. That order must match what
 * Instructions writes, because a parcel carries no field names.
 */
package com.ixrevan.sns.internal.core.presentation.screen.navigation;

import android.os.Parcel;
import android.os.Parcelable;

public final class ScreenParamsCreator implements Parcelable.Creator<Instructions> {
    @Override // android.os.Parcelable.Creator
    public final Instructions createFromParcel(Parcel parcel) {
        return new Instructions(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
    }

    @Override // android.os.Parcelable.Creator
    public final Instructions[] newArray(int i) {
        return new Instructions[i];
    }
}
