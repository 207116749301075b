/*
 * Rebuilds a DocumentHolder by reading its single Document through Document.CREATOR, and creates
 * typed DocumentHolder arrays.
 */
package com.ixrevan.sns.internal.features.domain.documents;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrevan.sns.internal.features.data.model.common.Document;

public final class DocumentHolderCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new DocumentHolder(Document.CREATOR.createFromParcel(parcel));
    }

    @Override
    public final Object[] newArray(int i) {
        return new DocumentHolder[i];
    }
}
