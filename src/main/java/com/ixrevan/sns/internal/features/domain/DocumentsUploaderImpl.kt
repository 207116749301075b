/*
 * Uploads the selection's DocumentPage entries in order, one request at a time, and returns one
 * DocumentItem per page. Entries of other kinds are skipped.
 */
package com.ixrevan.sns.internal.features.domain

import com.ixrevan.sns.internal.features.data.model.common.DocumentPage
import com.ixrevan.sns.internal.features.data.network.ProgressRequestBody
import com.ixrevan.sns.internal.features.data.repository.documents.DocumentsApi

/** Uploads the selection's pages one after another, each reporting its progress through a DocUploadListener. */
internal class DocumentsUploaderImpl(private val api: DocumentsApi) : DocumentsUploader() {
    /**
     * Each page's body is a ProgressRequestBody fed to a DocUploadListener, which records that
     * page's progress on this uploader.
     */
    override suspend fun upload(selection: DocumentsSelection, name: String?): List<DocumentItem> =
        selection.documents.filterIsInstance<DocumentPage>().map { page ->
            val listener = DocUploadListener(page, this)
            // A page without a file throws IllegalStateException, which stops the upload before
            // any later page is sent.
            val file = checkNotNull(page.file) { "No file to upload for ${listener.describeDocument()}" }
            // The page's own type wins over the selection document's type.
            val type = (page.type ?: selection.document.type).value
            // A non-null name replaces the selection's idDocType.
            val remote = api.upload(type, name ?: selection.idDocType, page.side?.value, ProgressRequestBody(file, listener))
            listener.onUploadFinished()
            DocumentItem(remote)
        }
}
