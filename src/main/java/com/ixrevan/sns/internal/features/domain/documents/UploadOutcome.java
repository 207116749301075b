/*
 * Parcelable base for upload outcomes such as UploadFailed; it declares no members.
 */
package com.ixrevan.sns.internal.features.domain.documents;

import android.os.Parcelable;

public abstract class UploadOutcome implements Parcelable {
}
