/*
 * Rebuilds a CodeInput from a parcel by reading one string and then a ValidationIdentifierType
 * through that type's CREATOR. The writer must put the fields in this same order.
 */
package com.ixrevan.sns.internal.core.presentation.screen.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrevan.sns.internal.features.data.model.common.ValidationIdentifierType;

public final class ValidationResultCreator implements Parcelable.Creator<CodeInput> {
    @Override // android.os.Parcelable.Creator
    public final CodeInput createFromParcel(Parcel parcel) {
        return new CodeInput(parcel.readString(), ValidationIdentifierType.CREATOR.createFromParcel(parcel));
    }

    @Override // android.os.Parcelable.Creator
    public final CodeInput[] newArray(int i) {
        return new CodeInput[i];
    }
}
