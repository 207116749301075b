/*
 * Parcelable value that holds a document rotation as one int; DocumentPropertiesCreator reads it
 * back.
 */
package com.ixrevan.sns.internal.features.domain.documents;

import android.os.Parcel;
import android.os.Parcelable;

public final class DocumentProperties implements Parcelable {
    public static final Parcelable.Creator<DocumentProperties> CREATOR = new DocumentPropertiesCreator();
    public final int rotation;

    public DocumentProperties(int i) {
        this.rotation = i;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Two instances are equal when their rotations match, for example 90 and 90, which keeps
     * equals consistent with hashCode.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DocumentProperties)) {
            return false;
        }
        return this.rotation == ((DocumentProperties) obj).rotation;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.rotation);
    }

    @Override
    public String toString() {
        return "DocumentProperties(rotation=" + this.rotation + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The rotation is the only field, so the parcel holds exactly one int.
        parcel.writeInt(this.rotation);
    }
}
