/*
 * Parcelable EidAction singleton without state. Equals accepts any ChangePin, hashCode is a fixed
 * constant, and parcelling writes one int that ChangePinCreator reads and drops.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import android.os.Parcel;
import android.os.Parcelable;

public final class ChangePin extends EidAction {
    /**
     * The shared instance that the creator returns after unparcelling.
     */
    public static final ChangePin INSTANCE = new ChangePin();
    public static final Parcelable.Creator<ChangePin> CREATOR = new ChangePinCreator();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChangePin)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1055173643;
    }

    public final String toString() {
        return "ChangePin";
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Without this write, ChangePinCreator's readInt would read past this object's data.
        parcel.writeInt(1);
    }
}
