/*
 * Rebuilds a DocumentSet from a count-prefixed list of DocumentPage entries followed by a nested
 * UploadOutcome.
 */
package com.ixrevan.sns.internal.features.domain.documents;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrevan.sns.internal.features.data.model.common.DocumentPage;

import java.util.ArrayList;

public final class DocumentSetCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readInt = parcel.readInt();
        ArrayList arrayList = new ArrayList(readInt);
        for (int i = 0; i != readInt; i++) {
            arrayList.add(DocumentPage.CREATOR.createFromParcel(parcel));
        }
        // The outcome is read last, with this class's loader, so that concrete subclasses such as
        // UploadFailed can be found; it is null if null was written.
        return new DocumentSet(arrayList, (UploadOutcome) parcel.readParcelable(DocumentSet.class.getClassLoader()));
    }

    @Override
    public final Object[] newArray(int i) {
        return new DocumentSet[i];
    }
}
