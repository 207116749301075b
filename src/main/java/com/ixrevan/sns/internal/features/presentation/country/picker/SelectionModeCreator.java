/*
 * Restores a SelectionMode from a Parcel by reading its enum constant name, and builds typed
 * arrays for Parcelable.
 */
package com.ixrevan.sns.internal.features.presentation.country.picker;

import android.os.Parcel;
import android.os.Parcelable;

public final class SelectionModeCreator implements Parcelable.Creator<CountryPickerDialog.SelectionMode> {
    @Override
    public CountryPickerDialog.SelectionMode createFromParcel(Parcel parel) {
        // A name that matches no constant makes valueOf throw IllegalArgumentException.
        return CountryPickerDialog.SelectionMode.valueOf(parel.readString());
    }

    @Override
    public CountryPickerDialog.SelectionMode[] newArray(int size) {
        return new CountryPickerDialog.SelectionMode[size];
    }
}
