/*
 * Fieldless EidState singleton. Equals checks only the type, and its parcel form is one int that
 * ScanningCreator reads before returning INSTANCE.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import android.os.Parcel;
import android.os.Parcelable;

public final class Scanning extends EidState {
    public static final Scanning INSTANCE = new Scanning();
    public static final Parcelable.Creator<Scanning> CREATOR = new ScanningCreator();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Scanning)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Constant hash, valid because all Scanning objects are equal.
        return -1049049881;
    }

    public final String toString() {
        return "Scanning";
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The reader relies on exactly one int being here.
        parcel.writeInt(1);
    }
}
