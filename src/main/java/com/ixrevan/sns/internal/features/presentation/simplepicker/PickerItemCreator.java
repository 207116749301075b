/*
 * Rebuilds a SimplePickerItem from a Parcel by reading two strings, and allocates typed arrays for
 * the Parcelable machinery. Parcel reads are positional, so the two reads follow the order in
 * which the strings were written.
 */
package com.ixrevan.sns.internal.features.presentation.simplepicker;

import android.os.Parcel;
import android.os.Parcelable;

public final class PickerItemCreator implements Parcelable.Creator<SimplePickerItem> {
    @Override // android.os.Parcelable.Creator
    public final SimplePickerItem createFromParcel(Parcel parcel) {
        return new SimplePickerItem(parcel.readString(), parcel.readString());
    }

    @Override // android.os.Parcelable.Creator
    public final SimplePickerItem[] newArray(int i10) {
        return new SimplePickerItem[i10];
    }
}
