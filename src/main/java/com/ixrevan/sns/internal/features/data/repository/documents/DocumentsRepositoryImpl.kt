package com.ixrevan.sns.internal.features.data.repository.documents

import com.ixrevan.sns.internal.features.data.model.common.DocumentPage
import com.ixrevan.sns.internal.features.data.model.common.remote.RemoteDocument
import com.ixrevan.sns.internal.features.domain.DocUploadListener
import com.ixrevan.sns.internal.features.domain.DocumentItem
import com.ixrevan.sns.internal.features.domain.DocumentsSelection
import com.ixrevan.sns.internal.features.domain.DocumentsUploader
import com.ixrevan.sns.internal.features.domain.UploadUseCase
import com.ixrevan.sns.internal.features.data.model.common.remote.UploadRequest
import com.ixrevan.sns.internal.features.domain.documents.DocumentBatch
import com.ixrevan.sns.internal.features.domain.documents.DocumentHolder
import com.ixrevan.sns.internal.features.domain.documents.DocumentsRepository
import com.ixrevan.sns.internal.features.domain.documents.UploadOutcome
import java.io.File
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.BufferedSink
import okio.source

/** Uploads a selection's pages one by one, reporting each page's progress (DocUploadListener). */
internal class DocumentsRepositoryImpl(private val api: DocumentsApi) : DocumentsUploader(), DocumentsRepository, UploadUseCase {

    /** The server's answers of the last [upload], by page file path. */
    private val answers = LinkedHashMap<String, UploadedDocumentDto>()

    override suspend fun upload(selection: DocumentsSelection, name: String?): List<DocumentItem> {
        answers.clear()
        return selection.documents.filterIsInstance<DocumentPage>().mapNotNull { page ->
            val file = page.file ?: return@mapNotNull null
            val text = "text/plain".toMediaType()
            val answer = api.upload(
                (selection.idDocType ?: name.orEmpty()).toRequestBody(text),
                page.side?.name.orEmpty().toRequestBody(text),
                MultipartBody.Part.createFormData("content", file.name, ProgressBody(file, DocUploadListener(page, this))),
            )
            answers[file.absolutePath] = answer
            DocumentItem(RemoteDocument(answer.id, answer.idDocType, null, answer.warnings.isEmpty()))
        }
    }

    /** Uploads [selection]: the document when the server took every page as it is, else the pages with its warnings. */
    suspend fun uploadDocuments(selection: DocumentsSelection): UploadOutcome {
        val items = upload(selection, selection.document.type.value)
        val warned = answers.filterValues { it.warnings.isNotEmpty() }
        if (warned.isEmpty()) return DocumentHolder(selection.document)
        return DocumentBatch(true, warned.keys.toList(), warned.values.map { it.warnings.first() }, items, selection.idDocType)
    }

    override suspend fun upload(request: UploadRequest): Result<Unit> = runCatching { api.submit() }

    /** [file]'s bytes, telling [listener] the percentage sent as they go. */
    private class ProgressBody(private val file: File, private val listener: DocUploadListener) : RequestBody() {
        override fun contentType(): MediaType = "application/octet-stream".toMediaType()
        override fun contentLength(): Long = file.length()
        override fun writeTo(sink: BufferedSink) {
            var sent = 0L
            file.source().use { source ->
                val buffer = okio.Buffer()
                while (true) {
                    val read = source.read(buffer, 8192)
                    if (read < 0) break
                    sink.write(buffer, read)
                    sent += read
                    listener.onUploadProgress((sent * 100 / contentLength().coerceAtLeast(1)).toInt())
                }
            }
            listener.onUploadFinished()
        }
    }
}
