/*
 * Stateless UploadState exposed as a single shared instance.
 */
package com.ixrevan.sns.internal.features.domain.documents;

public final class UploadIdle extends UploadState {
    public static final UploadIdle instance = new UploadIdle();
}
