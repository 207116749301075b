/*
 * Restores PhoneInput from a parcel. It consumes the one int that writeToParcel wrote, which keeps
 * the parcel position aligned, and returns the shared INSTANCE instead of making a second
 * PhoneInput.
 */
package com.ixrevan.sns.internal.core.presentation.screen.navigation;

import android.os.Parcel;
import android.os.Parcelable;

public final class PhoneInputCreator implements Parcelable.Creator<PhoneInput> {
    @Override // android.os.Parcelable.Creator
    public final PhoneInput createFromParcel(Parcel parcel) {
        parcel.readInt();
        return PhoneInput.INSTANCE;
    }

    @Override // android.os.Parcelable.Creator
    public final PhoneInput[] newArray(int i) {
        return new PhoneInput[i];
    }
}
