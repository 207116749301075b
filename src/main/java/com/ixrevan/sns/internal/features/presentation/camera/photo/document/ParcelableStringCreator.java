/*
 * Rebuilds a VideoRecordingInterrupted2 from a parcel by reading a single string, which may be
 * null, and creates arrays of that type for the Parcelable framework.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableStringCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new VideoRecordingInterrupted2(parcel.readString());
    }

    @Override
    public final Object[] newArray(int i) {
        // Every slot of the new array starts as null.
        return new VideoRecordingInterrupted2[i];
    }
}
