/*
 * Forwards upload events for one document page into a shared DocumentsUploader. Each event logs
 * under the DocCapture tag and stores the page's percentage in the uploader's progressByPage map.
 * When an upload callback is set, it then reports the page, an UploadState and the uploader's
 * totalProgress(). Several listeners can write to the same uploader's map, and totalProgress() is
 * computed from it after each write.
 */
package com.ixrevan.sns.internal.features.domain;

import com.ixrevan.sns.internal.features.data.model.common.DocumentPage;
import com.ixrevan.sns.internal.features.data.utils.UploadListener;
import com.ixrevan.sns.internal.features.domain.documents.UploadFinished;
import com.ixrevan.sns.internal.features.domain.documents.UploadingProgress;
import com.ixrevan.sns.internal.log.Logger2;

public final class DocUploadListener implements UploadListener {
    public final DocumentPage document;
    public final DocumentsUploader state;

    public DocUploadListener(DocumentPage documentPage, DocumentsUploader documentsUploader) {
        this.document = documentPage;
        this.state = documentsUploader;
    }

    /**
     * Label used in log lines: a page with type T and side S gives "T, side=S".
     */
    public final String describeDocument() {
        DocumentPage documentPage = this.document;
        return documentPage.type + ", side=" + documentPage.side;
    }

    @Override // com.ixrevan.sns.internal.features.data.utils.UploadListener
    public void onUploadFinished() {
        Logger2.instance.logger.d("DocCapture", describeDocument() + ", upload finished", null);
        DocumentsUploader documentsUploader = this.state;
        DocumentPage documentPage = this.document;
        // Finishing sets the page to 100, so totalProgress() counts it as complete even if no
        // progress event of 100 arrived.
        Integer num = 100;
        documentsUploader.progressByPage.put(documentPage, num);
        UploadCallback uploadCallback = documentsUploader.uploadCallback;
        if (uploadCallback != null) {
            uploadCallback.onProgress(documentPage, UploadFinished.instance, documentsUploader.totalProgress());
        }
    }

    @Override // com.ixrevan.sns.internal.features.data.utils.UploadListener
    public void onUploadProgress(int i) {
        Logger2.instance.logger.d("DocCapture", describeDocument() + ", uploaded progress=" + i, null);
        DocumentsUploader documentsUploader = this.state;
        DocumentPage documentPage = this.document;
        Integer num = Integer.valueOf(i);
        documentsUploader.progressByPage.put(documentPage, num);
        UploadCallback uploadCallback = documentsUploader.uploadCallback;
        if (uploadCallback != null) {
            // A reported 100 becomes the same UploadFinished singleton that onUploadFinished
            // sends; any other value, for example 40, becomes UploadingProgress(40).
            uploadCallback.onProgress(documentPage, i == 100 ? UploadFinished.instance : new UploadingProgress(i), documentsUploader.totalProgress());
        }
    }
}
