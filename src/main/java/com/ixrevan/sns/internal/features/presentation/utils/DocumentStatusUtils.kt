package com.ixrevan.sns.internal.features.presentation.utils

import com.ixrevan.sns.internal.core.common.ApprovalResult
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepositoryImpl

/**
 * Returns an approval result when a document of the same type is already approved,
 * submitted or under review and not rejected; otherwise null.
 */
internal suspend fun getApprovedDocumentStatus(
    repository: DynamicRepository,
    document: Document,
) =
    (repository as DynamicRepositoryImpl).loadDocuments(forceReload = false).data
        ?.documentsList?.items
        ?.firstOrNull { it.type == document.type }
        ?.takeIf { (it.isApproved() || it.isSubmitted() || it.isReviewing()) && !it.isRejected() }
        ?.let { ApprovalResult(true) }
