/*
 * Stateless UploadState exposed through one shared static instance.
 */
package com.ixrevan.sns.internal.features.domain.documents;

public final class UploadCancelled extends UploadState {
    public static final UploadCancelled instance = new UploadCancelled();
}
