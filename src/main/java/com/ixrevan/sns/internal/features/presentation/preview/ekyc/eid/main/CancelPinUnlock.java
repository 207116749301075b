/*
 * Singleton EidAction with no fields. All CancelPinUnlock instances are equal, and a round trip
 * through a parcel yields INSTANCE again via CancelPinUnlockCreator.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import android.os.Parcel;
import android.os.Parcelable;

public final class CancelPinUnlock extends EidAction {
    public static final CancelPinUnlock INSTANCE = new CancelPinUnlock();
    public static final Parcelable.Creator<CancelPinUnlock> CREATOR = new CancelPinUnlockCreator();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CancelPinUnlock)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // A constant value is allowed because equals ignores everything but the type.
        return 1021443087;
    }

    public final String toString() {
        return "CancelPinUnlock";
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // A single int is written as a placeholder, so the creator must read exactly one int back.
        parcel.writeInt(1);
    }
}
