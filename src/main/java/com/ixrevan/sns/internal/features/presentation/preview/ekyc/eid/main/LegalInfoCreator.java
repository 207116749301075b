/*
 * Turns a parcel back into LegalInfo by reading and discarding the marker int, then returning the
 * shared singleton.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import android.os.Parcel;
import android.os.Parcelable;

public final class LegalInfoCreator implements Parcelable.Creator<LegalInfo> {
    @Override // android.os.Parcelable.Creator
    public final LegalInfo createFromParcel(Parcel parcel) {
        parcel.readInt();
        return LegalInfo.INSTANCE;
    }

    @Override // android.os.Parcelable.Creator
    public final LegalInfo[] newArray(int i) {
        return new LegalInfo[i];
    }
}
