/*
 * Sends a document's type with its id document type and either its country or its filled form
 * fields to the server. Each call builds one DocumentDataDto and passes it to
 * DocumentsApi.sendData.
 */
package com.ixrevan.sns.internal.features.domain

import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.repository.documents.DocumentDataDto
import com.ixrevan.sns.internal.features.data.repository.documents.DocumentsApi

internal class DocumentSenderImpl(private val api: DocumentsApi) : DocumentSender {
    override suspend fun sendDocument(document: Document, idDocType: String?, country: String?) =
        api.sendData(DocumentDataDto(document.type.value, idDocType, country))

    /**
     * Fields go by name, so the DTO's country stays at its default value.
     */
    override suspend fun sendDocumentFields(document: Document, idDocType: String?, fields: Map<String, String>?) =
        api.sendData(DocumentDataDto(document.type.value, idDocType, fields = fields))
}
