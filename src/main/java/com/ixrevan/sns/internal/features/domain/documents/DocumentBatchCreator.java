/*
 * Reads a DocumentBatch from a parcel in exactly the order it was written: a flag, two string
 * lists, the items and a trailing string.
 */
package com.ixrevan.sns.internal.features.domain.documents;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrevan.sns.internal.features.domain.DocumentItem;

import java.util.ArrayList;

public final class DocumentBatchCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        boolean z = parcel.readInt() != 0;
        ArrayList<String> createStringArrayList = parcel.createStringArrayList();
        ArrayList<String> createStringArrayList2 = parcel.createStringArrayList();
        int readInt = parcel.readInt();
        ArrayList arrayList = new ArrayList(readInt);
        for (int i = 0; i != readInt; i++) {
            // Each item starts with an int presence flag: 0 stores a null entry and any other
            // value reads a DocumentItem, so the list keeps its written length and positions.
            arrayList.add(parcel.readInt() == 0 ? null : DocumentItem.CREATOR.createFromParcel(parcel));
        }
        // The trailing string is read only after all items.
        return new DocumentBatch(z, createStringArrayList, createStringArrayList2, arrayList, parcel.readString());
    }

    @Override
    public final Object[] newArray(int i) {
        return new DocumentBatch[i];
    }
}
