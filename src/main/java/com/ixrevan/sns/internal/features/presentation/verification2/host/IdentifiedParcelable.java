/*
 * Parcelable type that also exposes a String identifier through getId.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.host;

import android.os.Parcelable;

public interface IdentifiedParcelable extends Parcelable {
    String getId();
}
