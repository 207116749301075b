/*
 * Parcelable creator that rebuilds a CodeRequested from two strings and an int. They are read in
 * that order, which must match the order in which they were written.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.host;

import android.os.Parcel;
import android.os.Parcelable;

public final class VerificationAttemptCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CodeRequested(parcel.readString(), parcel.readString(), parcel.readInt());
    }

    @Override
    public final Object[] newArray(int i10) {
        return new CodeRequested[i10];
    }
}
