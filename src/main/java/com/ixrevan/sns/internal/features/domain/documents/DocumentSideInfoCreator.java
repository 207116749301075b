/*
 * Rebuilds a DocumentSideInfo from two strings and a DocumentSideness stored by name; an unknown
 * name makes valueOf throw IllegalArgumentException.
 */
package com.ixrevan.sns.internal.features.domain.documents;

import android.os.Parcel;
import android.os.Parcelable;

public final class DocumentSideInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new DocumentSideInfo(parcel.readString(), parcel.readString(), DocumentSideness.valueOf(parcel.readString()));
    }

    @Override
    public final Object[] newArray(int i) {
        return new DocumentSideInfo[i];
    }
}
