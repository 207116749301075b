/*
 * Rebuilds a DocumentFormState from a parcel: four count-prefixed string-keyed maps, then a
 * trailing string, then a FormMeta. Fields are read strictly in write order, so any change to the
 * writer must be matched here.
 */
package com.ixrevan.sns.internal.features.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrevan.sns.internal.features.data.model.common.remote.PhoneCodeParser;

import java.util.LinkedHashMap;

public final class FormStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = 0;
        // Each map is preceded by its size, and pairs are read key first, then value; a count of 0
        // gives an empty map.
        int readInt = parcel.readInt();
        LinkedHashMap linkedHashMap = new LinkedHashMap(readInt);
        for (int i2 = 0; i2 != readInt; i2++) {
            linkedHashMap.put(parcel.readString(), parcel.readString());
        }
        int readInt2 = parcel.readInt();
        LinkedHashMap linkedHashMap2 = new LinkedHashMap(readInt2);
        for (int i3 = 0; i3 != readInt2; i3++) {
            // In the second map, each key is followed inline by a PhoneCodeParser object.
            linkedHashMap2.put(parcel.readString(), PhoneCodeParser.CREATOR.createFromParcel(parcel));
        }
        int readInt3 = parcel.readInt();
        LinkedHashMap linkedHashMap3 = new LinkedHashMap(readInt3);
        for (int i4 = 0; i4 != readInt3; i4++) {
            linkedHashMap3.put(parcel.readString(), parcel.readString());
        }
        int readInt4 = parcel.readInt();
        LinkedHashMap linkedHashMap4 = new LinkedHashMap(readInt4);
        // Each pass makes one readString that is used as a key, or as the final value once i
        // reaches the count; with count 2, the third read is that value and FormMeta follows it.
        while (true) {
            // The string read after the last pair is the state's own value.
            String readString = parcel.readString();
            if (i != readInt4) {
                linkedHashMap4.put(readString, parcel.readString());
                i++;
            } else {
                return new DocumentFormState(linkedHashMap, linkedHashMap2, linkedHashMap3, linkedHashMap4, readString, FormMeta.CREATOR.createFromParcel(parcel));
            }
        }
    }

    @Override
    public final Object[] newArray(int i) {
        return new DocumentFormState[i];
    }
}
