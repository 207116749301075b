/*
 * Rebuilds a FileWithFlag from a serialized File followed by an int flag, where any nonzero value
 * means true.
 */
package com.ixrevan.sns.internal.features.domain.documents;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public final class FileWithFlagCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new FileWithFlag((File) parcel.readSerializable(), parcel.readInt() != 0);
    }

    @Override
    public final Object[] newArray(int i) {
        return new FileWithFlag[i];
    }
}
