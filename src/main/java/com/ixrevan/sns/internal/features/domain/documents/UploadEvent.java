/*
 * Abstract parcelable base for upload events; it declares no members.
 */
package com.ixrevan.sns.internal.features.domain.documents;

import android.os.Parcelable;

public abstract class UploadEvent implements Parcelable {
}
