/*
 * EidState singleton with no data. Equality is by type alone, and a parcel holds just one int,
 * which LegalInfoCreator consumes before returning INSTANCE.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import android.os.Parcel;
import android.os.Parcelable;

public final class LegalInfo extends EidState {
    public static final LegalInfo INSTANCE = new LegalInfo();
    public static final Parcelable.Creator<LegalInfo> CREATOR = new LegalInfoCreator();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Fails for null or any other state, and succeeds for every LegalInfo.
        if (!(obj instanceof LegalInfo)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 1452200337;
    }

    public final String toString() {
        return "LegalInfo";
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Marker write that is paired with the readInt in LegalInfoCreator.
        parcel.writeInt(1);
    }
}
