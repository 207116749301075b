/*
 * EidState singleton carrying no state. PinUnlocking instances are equal by type, and parcelling
 * writes one int that PinUnlockingCreator discards when it returns INSTANCE.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import android.os.Parcel;
import android.os.Parcelable;

public final class PinUnlocking extends EidState {
    public static final PinUnlocking INSTANCE = new PinUnlocking();
    public static final Parcelable.Creator<PinUnlocking> CREATOR = new PinUnlockingCreator();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null or any other type yields false; any PinUnlocking yields true.
        if (!(obj instanceof PinUnlocking)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Fixed, so it agrees with type-only equality.
        return 266504511;
    }

    public final String toString() {
        return "PinUnlocking";
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(1);
    }
}
