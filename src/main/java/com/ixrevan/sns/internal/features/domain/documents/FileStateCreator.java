/*
 * Rebuilds a FileState from a File written with Java serialization; the cast fails if another type
 * was written.
 */
package com.ixrevan.sns.internal.features.domain.documents;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public final class FileStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new FileState((File) parcel.readSerializable());
    }

    @Override
    public final Object[] newArray(int i) {
        return new FileState[i];
    }
}
