/*
 * Submits an e-sign request through the applicant repository and returns the response in a Result.
 */
package com.ixrevan.sns.internal.features.domain.esign

import com.ixrevan.sns.core.data.model.SNSGeneralException
import com.ixrevan.sns.internal.features.data.model.esign.ESignRequest
import com.ixrevan.sns.internal.features.data.model.esign.ESignResponse
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepositoryRef

internal class SubmitESignHandler {

    suspend fun submit(
        repository: ApplicantRepositoryRef,
        request: ESignRequest,
    ): Result<ESignResponse> = kotlin.runCatching {
        // runCatching catches whatever the repository throws, plus the exception raised here for a
        // null response, and returns it as a failed Result.
        repository.submitESign(request) ?: throw SNSGeneralException("Response null")
    }

    /** [submit], as the view model calls it. */
    suspend operator fun invoke(repository: ApplicantRepositoryRef, request: ESignRequest) = submit(repository, request)
}
