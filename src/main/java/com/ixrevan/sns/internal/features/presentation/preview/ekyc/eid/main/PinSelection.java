/*
 * State object with no fields, used as the PinSelection singleton. Equality is type-only, and the
 * parcel form is one int that PinSelectionCreator swallows before returning INSTANCE.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import android.os.Parcel;
import android.os.Parcelable;

public final class PinSelection extends EidState {
    public static final PinSelection INSTANCE = new PinSelection();
    public static final Parcelable.Creator<PinSelection> CREATOR = new PinSelectionCreator();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Type test only: null and other states fail, and any PinSelection passes.
        if (!(obj instanceof PinSelection)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 794998957;
    }

    public final String toString() {
        return "PinSelection";
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Only a marker; its value is unused.
        parcel.writeInt(1);
    }
}
