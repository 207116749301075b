package com.ixrevan.sns.internal.features.domain.documents

import com.ixrevan.sns.internal.features.data.model.common.AppConfig
import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources

/** The warnings of an upload, as the proof of address (V2) builds them for its pages. */
internal interface DocumentUploader {
    /** Warning texts by file path for the pages of [warnings], localized with [strings]; [config] is the level's. */
    suspend fun buildWarnings(
        config: AppConfig?,
        warnings: DocumentsUploadWarnings,
        strings: StringResources?,
    ): Result<Map<String, CharSequence>>
}

/** Uploaded documents' warnings, as the upload screens show them. */
internal interface DocumentsUseCase : DocumentUploader {
    /** Warning texts by file path for the documents of [batch], localized with [strings]. */
    suspend fun getWarnings(
        documentKind: String?,
        batch: DocumentBatch,
        strings: StringResources?,
    ): Result<Map<String, CharSequence>>

    override suspend fun buildWarnings(config: AppConfig?, warnings: DocumentsUploadWarnings, strings: StringResources?) =
        getWarnings(warnings.idDocType, warnings, strings)
}

/** The documents a preview step works on (picked, preferred, uploaded); their warnings as DocumentsUseCaseImpl gives them. */
internal interface DocumentsRepository : DocumentsUseCase
