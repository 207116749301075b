/*
 * Restores EmailInput from a parcel. It consumes the one int that writeToParcel wrote, which keeps
 * the parcel position aligned, and returns the shared INSTANCE instead of making a second
 * EmailInput.
 */
package com.ixrevan.sns.internal.core.presentation.screen.navigation;

import android.os.Parcel;
import android.os.Parcelable;

public final class EmailInputCreator implements Parcelable.Creator<EmailInput> {
    @Override // android.os.Parcelable.Creator
    public final EmailInput createFromParcel(Parcel parcel) {
        parcel.readInt();
        return EmailInput.INSTANCE;
    }

    @Override // android.os.Parcelable.Creator
    public final EmailInput[] newArray(int i) {
        return new EmailInput[i];
    }
}
