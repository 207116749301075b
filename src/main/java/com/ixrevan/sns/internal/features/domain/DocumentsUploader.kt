package com.ixrevan.sns.internal.features.domain

import com.ixrevan.sns.internal.features.data.model.common.DocumentPage

/**
 * Uploads the pages of a document selection and keeps each page's upload percentage, which
 * DocUploadListener fills in and reports to [uploadCallback] with the total.
 */
abstract class DocumentsUploader {
    @JvmField
    val progressByPage: MutableMap<DocumentPage, Int> = LinkedHashMap()

    @JvmField
    var uploadCallback: UploadCallback? = null

    /** The mean percentage of the pages that reported so far (0 when none did). */
    fun totalProgress(): Int = if (progressByPage.isEmpty()) 0 else progressByPage.values.sum() / progressByPage.size

    /** Uploads [selection]'s pages as [name]; the server's documents of the uploaded pages. */
    abstract suspend fun upload(selection: DocumentsSelection, name: String?): List<DocumentItem>
}
