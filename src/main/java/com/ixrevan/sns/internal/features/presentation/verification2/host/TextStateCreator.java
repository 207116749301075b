/*
 * Parcelable creator for CodeRequestFailed, plus typed arrays through newArray.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.host;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class TextStateCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The read order must match the writer's order, string first and then a CharSequence
        // through TextUtils. They are passed to the constructor in reverse order, text first.
        String str = parcel.readString();
        CharSequence text = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        return new CodeRequestFailed(text, str);
    }

    @Override
    public final Object[] newArray(int i10) {
        return new CodeRequestFailed[i10];
    }
}
