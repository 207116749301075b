/*
 * Shared UploadState instance that DocUploadListener reports once a page reaches 100.
 */
package com.ixrevan.sns.internal.features.domain.documents;

public final class UploadFinished extends UploadState {
    public static final UploadFinished instance = new UploadFinished();
}
