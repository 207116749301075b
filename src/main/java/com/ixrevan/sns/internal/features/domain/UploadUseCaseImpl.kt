/*
 * Submits the step through DocumentsApi.submit and wraps the outcome in a Result, so a thrown
 * exception comes back as a failure.
 */
package com.ixrevan.sns.internal.features.domain

import com.ixrevan.sns.internal.features.data.model.common.remote.UploadRequest
import com.ixrevan.sns.internal.features.data.repository.documents.DocumentsApi

/** Submits the current step's uploaded documents. */
internal class UploadUseCaseImpl(private val api: DocumentsApi) : UploadUseCase {
    override suspend fun upload(request: UploadRequest) = runCatching { api.submit() }
}
