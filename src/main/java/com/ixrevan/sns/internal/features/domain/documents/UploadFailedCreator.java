/*
 * Reads the sideness name written by UploadFailed and maps it back with valueOf, which throws
 * IllegalArgumentException for an unknown name.
 */
package com.ixrevan.sns.internal.features.domain.documents;

import android.os.Parcel;
import android.os.Parcelable;

public final class UploadFailedCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new UploadFailed(DocumentSideness.valueOf(parcel.readString()));
    }

    @Override
    public final Object[] newArray(int i) {
        return new UploadFailed[i];
    }
}
