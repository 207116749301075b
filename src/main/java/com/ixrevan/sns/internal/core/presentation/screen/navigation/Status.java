/*
 * A navigation destination holding a success flag and a ValidationIdentifierType. equals and
 * hashCode use both fields, so ScreenStack.poppedTo can find a matching Status. Parcelling writes
 * the flag as an int followed by the type's own parcel data, and StatusCreator reads them back in
 * that order.
 */
package com.ixrevan.sns.internal.core.presentation.screen.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrevan.sns.internal.features.data.model.common.ValidationIdentifierType;

public final class Status implements ScreenDestination {
    public static final Parcelable.Creator<Status> CREATOR = new StatusCreator();

    public final boolean isSuccess;
    public final ValidationIdentifierType verificationType;

    public Status(boolean isSuccess, ValidationIdentifierType verificationType) {
        this.isSuccess = isSuccess;
        this.verificationType = verificationType;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Status)) {
            return false;
        }
        Status status = (Status) obj;
        return this.isSuccess == status.isSuccess && this.verificationType == status.verificationType;
    }

    @Override
    public final int hashCode() {
        // Both this method and writeToParcel call methods on verificationType, so it must not be
        // null. Example: when isSuccess is true, Boolean.hashCode gives 1231, which times 31 adds
        // 38161 to the type's hash.
        return this.verificationType.hashCode() + (Boolean.hashCode(this.isSuccess) * 31);
    }

    @Override
    public final String toString() {
        return "Status(isSuccess=" + this.isSuccess + ", verificationType=" + this.verificationType + ')';
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.isSuccess ? 1 : 0);
        this.verificationType.writeToParcel(parcel, i);
    }
}
