/*
 * Asks the applicant repository for the current e-sign status and wraps it in a Result; a null
 * response becomes a failure with a message-less general exception, and any thrown exception is
 * returned as a failure.
 */
package com.ixrevan.sns.internal.features.domain.esign

import com.ixrevan.sns.core.data.model.SNSGeneralException
import com.ixrevan.sns.internal.features.data.model.esign.ESignResponse
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepositoryRef

internal class FetchESignStatusUseCase {

    suspend fun fetchStatus(
        repository: ApplicantRepositoryRef
    ): Result<ESignResponse> = try {
        val response = repository.fetchESignStatus()
        if (response != null) Result.success(response) else Result.failure(SNSGeneralException())
    } catch (e: Exception) {
        Result.failure(e)
    }

    /** [fetchStatus], as the view model calls it. */
    suspend operator fun invoke(repository: ApplicantRepositoryRef) = fetchStatus(repository)
}
