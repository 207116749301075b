/*
 * Stateless EidState kept as one shared instance. Equals matches any PinChanged, and parcelling
 * writes one int that PinChangedCreator reads before handing back INSTANCE.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import android.os.Parcel;
import android.os.Parcelable;

public final class PinChanged extends EidState {
    public static final PinChanged INSTANCE = new PinChanged();
    public static final Parcelable.Creator<PinChanged> CREATOR = new PinChangedCreator();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PinChanged)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Any fixed value keeps equal objects hashing alike here.
        return 1009712661;
    }

    public final String toString() {
        return "PinChanged";
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Nothing else is written, so the reader must consume exactly this int.
        parcel.writeInt(1);
    }
}
