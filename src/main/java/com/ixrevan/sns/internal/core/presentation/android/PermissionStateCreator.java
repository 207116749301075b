/*
 * Reads and discards one int, always returning the single PermissionState instance.
 */
package com.ixrevan.sns.internal.core.presentation.android;

import android.os.Parcel;
import android.os.Parcelable;

public final class PermissionStateCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      parcel.readInt();
      return PermissionState.INSTANCE;
   }

   @Override
   public final Object[] newArray(int size) {
      return new PermissionState[size];
   }
}
