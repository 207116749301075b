/*
 * Parcelable upload outcome that records a DocumentSideness; the value is written by enum name and
 * read back by UploadFailedCreator.
 */
package com.ixrevan.sns.internal.features.domain.documents;

import android.os.Parcel;
import android.os.Parcelable;

public final class UploadFailed extends UploadOutcome {
    public static final Parcelable.Creator<UploadFailed> CREATOR = new UploadFailedCreator();
    public final DocumentSideness sideness;

    public UploadFailed(DocumentSideness documentSideness) {
        this.sideness = documentSideness;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Enum constants are singletons, so comparing sideness by identity gives value equality.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UploadFailed)) {
            return false;
        }
        return this.sideness == ((UploadFailed) obj).sideness;
    }

    @Override
    public int hashCode() {
        return this.sideness.hashCode();
    }

    @Override
    public String toString() {
        return "UploadFailed(sideness=" + this.sideness + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writing the name rather than the ordinal means reordering the enum constants does not
        // change how a value is read back.
        parcel.writeString(this.sideness.name());
    }
}
