/*
 * Rebuilds a PreferredDocumentRequest from a parcel, reading each field in write order.
 */
package com.ixrevan.sns.internal.features.domain.documents;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrevan.sns.internal.features.data.model.common.Document;
import com.ixrevan.sns.internal.features.data.model.common.IdentitySide;
import com.ixrevan.sns.internal.features.presentation.camera.photo.document.DocCapture$PreferredMode;

import java.util.ArrayList;

public final class DocumentRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        DocCapture$PreferredMode preferredMode;
        boolean z = parcel.readInt() != 0;
        Document document = Document.CREATOR.createFromParcel(parcel);
        int readInt = parcel.readInt();
        ArrayList arrayList = new ArrayList(readInt);
        for (int i = 0; i != readInt; i++) {
            // Sides are stored by enum name after a count; an unknown name makes valueOf throw
            // IllegalArgumentException.
            arrayList.add(IdentitySide.valueOf(parcel.readString()));
        }
        boolean z2 = parcel.readInt() != 0;
        String readString = parcel.readString();
        boolean z3 = parcel.readInt() != 0;
        // An int flag of 0 means no preferred mode was written, so no name string follows.
        if (parcel.readInt() == 0) {
            preferredMode = null;
        } else {
            preferredMode = DocCapture$PreferredMode.valueOf(parcel.readString());
        }
        // The last string and flag are read inside the argument list; Java evaluates arguments
        // left to right, so they come after the preferred mode, as in the write order.
        return new PreferredDocumentRequest(z, document, arrayList, z2, readString, z3, preferredMode, parcel.readString(), parcel.readInt() != 0);
    }

    @Override
    public final Object[] newArray(int i) {
        return new PreferredDocumentRequest[i];
    }
}
