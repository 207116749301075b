package com.ixrevan.sns.internal.features.domain.documents

import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources

/** The batch's warnings (server keys or texts) by file path, each shown as its string when there is one. */
internal class DocumentsUseCaseImpl : com.ixrevan.sns.internal.features.domain.DocumentsUseCase {
    override suspend fun getWarnings(documentKind: String?, batch: DocumentBatch, strings: StringResources?) = runCatching {
        batch.paths.orEmpty().zip(batch.warnings.orEmpty()).associate { (path, warning) ->
            path to (strings?.getString(warning) ?: warning) as CharSequence
        }
    }
}
