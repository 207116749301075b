/*
 * Rebuilds a DocumentEntry from a StepTypeValue, a string and a string array. Java evaluates
 * constructor arguments left to right, so the reads happen in that order and match the writer.
 */
package com.ixrevan.sns.internal.features.domain.documents;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrevan.sns.internal.features.data.model.common.StepTypeValue;

public final class DocumentEntryCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new DocumentEntry(StepTypeValue.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.createStringArray());
    }

    @Override
    public final Object[] newArray(int i) {
        return new DocumentEntry[i];
    }
}
