/*
 * Data-free EidAction singleton. Instances compare equal by type, and parcelling stores a single
 * int so CloseCreator can restore INSTANCE.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import android.os.Parcel;
import android.os.Parcelable;

public final class Close extends EidAction {
    public static final Close INSTANCE = new Close();
    public static final Parcelable.Creator<Close> CREATOR = new CloseCreator();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Close)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // This value must stay the same for every Close to match equals.
        return 1943110184;
    }

    public final String toString() {
        return "Close";
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The value is never examined; only its presence matters to the reader.
        parcel.writeInt(1);
    }
}
