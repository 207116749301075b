/*
 * Root type of the states passed to UploadCallback.onProgress; it is not parcelable.
 */
package com.ixrevan.sns.internal.features.domain.documents;

public abstract class UploadState {
}
