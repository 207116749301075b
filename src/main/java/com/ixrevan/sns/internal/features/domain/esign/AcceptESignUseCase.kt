/*
 * Sends an acceptance payload through the applicant repository and wraps the outcome in a Result;
 * exceptions thrown by the call are caught and returned as failures instead of propagating.
 */
package com.ixrevan.sns.internal.features.domain.esign

import com.ixrevan.sns.core.data.model.SNSGeneralException
import com.ixrevan.sns.internal.features.data.model.esign.ESignAcceptPayload
import com.ixrevan.sns.internal.features.data.model.esign.ESignResponse
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepositoryRef

internal class AcceptESignUseCase {

    suspend fun accept(repository: ApplicantRepositoryRef): Result<ESignResponse> = try {
        // Fixed body with one key, accepted, set to true; the caller supplies nothing to it.
        val payload = ESignAcceptPayload(mapOf("accepted" to true))

        val response = repository.acceptESign(payload)
        if (response != null) Result.success(response) else Result.failure(SNSGeneralException("Response null"))
    } catch (e: Exception) {
        Result.failure(e)
    }

    /** [accept], as the view model calls it. */
    suspend operator fun invoke(repository: ApplicantRepositoryRef) = accept(repository)
}
