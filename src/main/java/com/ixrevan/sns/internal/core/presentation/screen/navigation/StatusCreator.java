/*
 * Reads a Status back in the order Status.writeToParcel wrote it. First comes an int flag, where
 * any non-zero value means success, then the ValidationIdentifierType through its own CREATOR.
 */
package com.ixrevan.sns.internal.core.presentation.screen.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrevan.sns.internal.features.data.model.common.ValidationIdentifierType;

public final class StatusCreator implements Parcelable.Creator<Status> {
    @Override // android.os.Parcelable.Creator
    public final Status createFromParcel(Parcel parcel) {
        return new Status(parcel.readInt() != 0, ValidationIdentifierType.CREATOR.createFromParcel(parcel));
    }

    @Override // android.os.Parcelable.Creator
    public final Status[] newArray(int i) {
        return new Status[i];
    }
}
