/*
 * A stateless navigation destination shared as a single INSTANCE. equals is true for any
 * PhoneInput and the hash code is fixed, so a restored copy still matches entries in ScreenStack
 * lookups such as poppedTo.
 */
package com.ixrevan.sns.internal.core.presentation.screen.navigation;

import android.os.Parcel;
import android.os.Parcelable;

public final class PhoneInput implements ScreenDestination {
    public static final PhoneInput INSTANCE = new PhoneInput();
    public static final Parcelable.Creator<PhoneInput> CREATOR = new PhoneInputCreator();

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof PhoneInput) ? false : true;
    }

    @Override
    public final int hashCode() {
        return 178591752;
    }

    @Override
    public final String toString() {
        return "PhoneInput";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Writes a single int marker and nothing else. PhoneInputCreator reads it back and returns
        // INSTANCE.
        parcel.writeInt(1);
    }
}
