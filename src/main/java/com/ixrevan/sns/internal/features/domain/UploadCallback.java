/*
 * Receives per-page upload updates: the page, its UploadState and the combined progress value.
 */
package com.ixrevan.sns.internal.features.domain;

import com.ixrevan.sns.internal.features.data.model.common.DocumentPage;
import com.ixrevan.sns.internal.features.domain.documents.UploadState;

public interface UploadCallback {
    void onProgress(DocumentPage documentPage, UploadState uploadState, int i);
}
