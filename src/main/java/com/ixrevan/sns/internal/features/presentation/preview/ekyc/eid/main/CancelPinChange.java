/*
 * Stateless, parcelable singleton action. Every instance compares equal, and parcelling writes one
 * marker int that CancelPinChangeCreator reads back before returning the shared INSTANCE.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import android.os.Parcel;
import android.os.Parcelable;

public final class CancelPinChange extends EidAction {
    public static final CancelPinChange INSTANCE = new CancelPinChange();
    public static final Parcelable.Creator<CancelPinChange> CREATOR = new CancelPinChangeCreator();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CancelPinChange)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The fixed constant keeps hashCode consistent with equals, since all instances are equal.
        return 500248699;
    }

    public final String toString() {
        return "CancelPinChange";
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The creator reads this one int back, which keeps the parcel position aligned for
        // whatever follows.
        parcel.writeInt(1);
    }
}
