package com.ixrevan.sns.internal.features.domain.documents

import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources

/** Uploaded documents' warnings, as the upload screens show them. */
internal interface DocumentsUseCase {
    /** Warning texts by file path for the documents of [batch], localized with [strings]. */
    suspend fun getWarnings(
        documentKind: String?,
        batch: DocumentBatch,
        strings: StringResources?,
    ): Result<Map<String, CharSequence>>
}

/** The documents a preview step works on (picked, preferred, uploaded); their warnings as DocumentsUseCaseImpl gives them. */
internal interface DocumentsRepository : DocumentsUseCase
