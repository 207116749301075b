/*
 * Sends a submit request through the applicant repository and returns the response in a Result;
 * runCatching turns thrown errors, and the plain Exception raised for a null response, into
 * failures.
 */
package com.ixrevan.sns.internal.features.domain.esign

import com.ixrevan.sns.internal.features.data.model.esign.ESignResponse
import com.ixrevan.sns.internal.features.data.model.esign.ESignSubmitRequest
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepositoryRef

internal class SubmitESignRequestUseCase {

    suspend fun submitRequest(
        repository: ApplicantRepositoryRef,
        request: ESignSubmitRequest
    ): Result<ESignResponse> = kotlin.runCatching {
        repository.submitESignRequest(request) ?: throw Exception("Response null")
    }
}
