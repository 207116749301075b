/*
 * Rebuilds a VideoRecordingInterrupted from a parcel holding a single string, and makes typed
 * arrays of it for the Parcelable framework.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import android.os.Parcel;
import android.os.Parcelable;

public final class VideoRecordingInterruptedCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads exactly one string, so the parcel must hold what was written for it, in that
        // order.
        return new VideoRecordingInterrupted(parcel.readString());
    }

    @Override
    public final Object[] newArray(int size) {
        return new VideoRecordingInterrupted[size];
    }
}
