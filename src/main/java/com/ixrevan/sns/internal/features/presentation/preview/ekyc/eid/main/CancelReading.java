/*
 * Field-free EidAction used as a singleton. Equality depends only on type, and writeToParcel emits
 * one int that CancelReadingCreator consumes before returning INSTANCE.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import android.os.Parcel;
import android.os.Parcelable;

public final class CancelReading extends EidAction {
    public static final CancelReading INSTANCE = new CancelReading();
    public static final Parcelable.Creator<CancelReading> CREATOR = new CancelReadingCreator();

    /**
     * The type check alone decides equality, so null or another action gives false and any
     * CancelReading gives true.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CancelReading)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 1180716770;
    }

    public final String toString() {
        return "CancelReading";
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
