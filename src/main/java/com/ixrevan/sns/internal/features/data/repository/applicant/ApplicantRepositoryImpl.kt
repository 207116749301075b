/*
 * Implements ApplicantRepository by handing each call straight to ApplicantApi, only reshaping
 * arguments into request bodies; HTTP and decoding failures are thrown to the caller, not caught.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant

import com.ixrevan.sns.internal.features.data.model.esign.ESignAcceptPayload
import com.ixrevan.sns.internal.features.data.model.esign.ESignRequest
import com.ixrevan.sns.internal.features.data.model.esign.ESignSubmitRequest

internal class ApplicantRepositoryImpl(private val api: ApplicantApi) : ApplicantRepository {

    override suspend fun fetchESignStatus() = api.fetchESignStatus()

    /**
     * Only the map inside the payload is sent.
     */
    override suspend fun acceptESign(payload: ESignAcceptPayload) = api.acceptESign(payload.values)

    override suspend fun submitESignRequest(request: ESignSubmitRequest) = api.submitESignRequest(request)

    override suspend fun submitESign(request: ESignRequest) = api.submitESign(request)

    /**
     * Reads the whole PDF into memory and closes the body.
     */
    override suspend fun downloadESign(id: Int): ByteArray = api.downloadESign(id).use { it.bytes() }

    override suspend fun getApplicantData(idDocSetType: String) = api.getApplicantData(idDocSetType)

    /**
     * Only values is set; the empty fields and errors defaults are left out of the JSON.
     */
    override suspend fun submitApplicantData(idDocSetType: String, values: Map<String, List<String>>) =
        api.submitApplicantData(idDocSetType, ApplicantDataDto(values = values))

    /**
     * uploadResults goes out as dgs and docType as idDocType.
     */
    override suspend fun sendMrtd(
        applicantId: String, requestId: String?, docType: String, uploadResults: List<String>?,
        accessNumber: String?, data: String?, error: String?,
    ) = api.sendMrtd(MrtdRequest(applicantId, requestId, docType, uploadResults, accessNumber, data, error))

    override suspend fun skipMrtd(idDocSetType: String, byUser: Boolean) = api.skipMrtd(MrtdSkipRequest(idDocSetType, byUser))
}
