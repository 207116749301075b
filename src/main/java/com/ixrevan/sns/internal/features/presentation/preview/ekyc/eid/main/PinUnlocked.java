/*
 * Data-free EidState singleton. Every PinUnlocked equals every other, the hash is a constant, and
 * the parcelled form is a single int that PinUnlockedCreator reads back into INSTANCE.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import android.os.Parcel;
import android.os.Parcelable;

public final class PinUnlocked extends EidState {
    public static final PinUnlocked INSTANCE = new PinUnlocked();
    public static final Parcelable.Creator<PinUnlocked> CREATOR = new PinUnlockedCreator();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PinUnlocked)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -407045214;
    }

    public final String toString() {
        return "PinUnlocked";
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Writing exactly one int keeps this in step with the single readInt in
        // PinUnlockedCreator.
        parcel.writeInt(1);
    }
}
