/*
 * Rebuilds a ParcelableResult around a nested ResultData, read with this class's loader so the
 * concrete ResultData type can be found.
 */
package com.ixrevan.sns.internal.features.domain.documents;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrevan.sns.internal.features.data.model.common.ResultData;

public final class ResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ParcelableResult((ResultData) parcel.readParcelable(ParcelableResult.class.getClassLoader()));
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelableResult[i];
    }
}
