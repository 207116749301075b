/*
 * Adapts upload progress callbacks to DocumentsAwareViewModel. Each onProgress call is passed on
 * unchanged, with its page, state and code, to the view model's abstract onDocumentResult, so the
 * concrete subclass decides how to show it.
 */
package com.ixrevan.sns.internal.features.presentation.common;

import com.ixrevan.sns.internal.features.data.model.common.DocumentPage;
import com.ixrevan.sns.internal.features.domain.UploadCallback;
import com.ixrevan.sns.internal.features.domain.documents.UploadState;

public final class DocumentResultListener implements UploadCallback {
    public final DocumentsAwareViewModel viewModel;

    public DocumentResultListener(DocumentsAwareViewModel documentsAwareViewModel) {
        this.viewModel = documentsAwareViewModel;
    }

    @Override
    public final void onProgress(DocumentPage documentPage, UploadState uploadState, int code) {
        this.viewModel.onDocumentResult(documentPage, uploadState, code);
    }
}
