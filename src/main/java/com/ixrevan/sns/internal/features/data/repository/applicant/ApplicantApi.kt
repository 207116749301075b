/*
 * Declares the e-sign, applicant data and chip read (mrtd) endpoints that Retrofit implements
 * through ApiClient.create, called through ApplicantRepositoryImpl.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant

import com.ixrevan.sns.internal.features.data.model.esign.ESignRequest
import com.ixrevan.sns.internal.features.data.model.esign.ESignResponse
import com.ixrevan.sns.internal.features.data.model.esign.ESignSubmitRequest
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The applicant's e-sign submission and form data (applicant data, questionnaires). Paths are relative to the base URL, which ends with "/". */
internal interface ApplicantApi {
    @GET("resources/sdk/esign")
    suspend fun fetchESignStatus(): ESignResponse

    /**
     * The body is the bare map, e.g. {"accepted": true}, not an ESignAcceptPayload wrapper.
     */
    @POST("resources/sdk/esign/agreement")
    suspend fun acceptESign(@Body values: Map<String, Boolean>): ESignResponse

    @POST("resources/sdk/esign/otp")
    suspend fun submitESignRequest(@Body request: ESignSubmitRequest): ESignResponse

    @POST("resources/sdk/esign/submit")
    suspend fun submitESign(@Body request: ESignRequest): ESignResponse

    /**
     * Returns the raw body, which ApplicantRepositoryImpl reads into the PDF's bytes; index is
     * ESignResponse.Document.index.
     */
    @GET("resources/sdk/esign/documents/{index}")
    suspend fun downloadESign(@Path("index") index: Int): ResponseBody

    @GET("resources/sdk/applicantData/{idDocSetType}")
    suspend fun getApplicantData(@Path("idDocSetType") idDocSetType: String): ApplicantDataDto

    @POST("resources/sdk/mrtd")
    suspend fun sendMrtd(@Body request: MrtdRequest): MrtdResult

    @POST("resources/sdk/mrtd/skip")
    suspend fun skipMrtd(@Body request: MrtdSkipRequest)

    /**
     * Takes and returns the same DTO: the request carries values, the answer the fields with any
     * errors.
     */
    @POST("resources/sdk/applicantData/{idDocSetType}")
    suspend fun submitApplicantData(@Path("idDocSetType") idDocSetType: String, @Body values: ApplicantDataDto): ApplicantDataDto
}
