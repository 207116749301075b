/*
 * Reads the single rotation int written by DocumentProperties into a new instance, and creates
 * typed arrays.
 */
package com.ixrevan.sns.internal.features.domain.documents;

import android.os.Parcel;
import android.os.Parcelable;

public final class DocumentPropertiesCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new DocumentProperties(parcel.readInt());
    }

    @Override
    public final Object[] newArray(int i) {
        return new DocumentProperties[i];
    }
}
