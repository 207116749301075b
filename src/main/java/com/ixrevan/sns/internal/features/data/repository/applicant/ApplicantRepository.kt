package com.ixrevan.sns.internal.features.data.repository.applicant

import com.ixrevan.sns.internal.features.data.model.esign.ESignAcceptPayload
import com.ixrevan.sns.internal.features.data.model.esign.ESignRequest
import com.ixrevan.sns.internal.features.data.model.esign.ESignResponse
import com.ixrevan.sns.internal.features.data.model.esign.ESignSubmitRequest

/** Server calls on the applicant's own data (e-sign submission, applicant data forms, ...). */
interface ApplicantRepository {
    /** The e-sign submission's current state. */
    suspend fun fetchESignStatus(): ESignResponse?

    /** Accepts the e-sign agreement. */
    suspend fun acceptESign(payload: ESignAcceptPayload): ESignResponse?

    /** Asks for the OTP to sign with. */
    suspend fun submitESignRequest(request: ESignSubmitRequest): ESignResponse?

    /** Confirms the OTP and signs the documents. */
    suspend fun submitESign(request: ESignRequest): ESignResponse?

    /** The PDF of the e-sign document at [id] (its index). */
    suspend fun downloadESign(id: Int): ByteArray

    /** The fields of the form of [idDocSetType] and the values the applicant gave. */
    suspend fun getApplicantData(idDocSetType: String): ApplicantDataDto

    /** Sends the form's [values] (field id to values); the answer names the fields in error. */
    suspend fun submitApplicantData(idDocSetType: String, values: Map<String, List<String>>): ApplicantDataDto

    /** Sends a chip read of [docType]: the basic reader's data groups, or the Kinegram reader's access number and data. */
    suspend fun sendMrtd(
        applicantId: String,
        requestId: String?,
        docType: String,
        uploadResults: List<String>?,
        accessNumber: String?,
        data: String?,
        error: String?,
    ): MrtdResult

    /** Skips the chip read of [idDocSetType]; [byUser] when the user chose to. */
    suspend fun skipMrtd(idDocSetType: String, byUser: Boolean)
}
