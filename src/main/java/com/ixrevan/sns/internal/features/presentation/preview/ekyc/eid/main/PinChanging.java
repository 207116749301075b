/*
 * Parcelable EidState singleton holding nothing. All PinChanging objects are equal by type, and
 * PinChangingCreator restores INSTANCE after reading the one int written here.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import android.os.Parcel;
import android.os.Parcelable;

public final class PinChanging extends EidState {
    /**
     * The shared instance that unparcelling yields.
     */
    public static final PinChanging INSTANCE = new PinChanging();
    public static final Parcelable.Creator<PinChanging> CREATOR = new PinChangingCreator();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PinChanging)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // A constant hash is consistent with equals, which compares no fields because the class
        // has none.
        return 1236325676;
    }

    public final String toString() {
        return "PinChanging";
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
