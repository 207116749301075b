package com.ixrevan.sns.internal.features.data.repository.verification

import kotlinx.serialization.Serializable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.POST
import retrofit2.http.Path

/** Email and phone codes. Paths are relative to the base URL, which ends with "/". */
internal interface VerificationApi {
    /** Sends a code to [CodeRequest.identifier]; [type] is "email" or "phone". */
    @POST("resources/sdk/verification/{type}/code")
    suspend fun requestCode(@Path("type") type: String, @Body request: CodeRequest): CodeResponse

    /** Checks a typed code; the server refuses a wrong one (HTTP 400). */
    @POST("resources/sdk/verification/check")
    suspend fun checkCode(@Body request: CheckRequest): CheckResponse

    /** The applicant's verified phone number, if any; [submitted] when the phone step was submitted. */
    @GET("resources/sdk/verification/phone/status")
    suspend fun phoneStatus(@Query("submitted") submitted: Boolean): PhoneStatusResponse
}

@Serializable
internal class CodeRequest(val identifier: String)

/** The code was sent: it is checked under [verificationId]; another one can be asked for after [resendIn] seconds. */
@Serializable
internal class CodeResponse(val verificationId: String, val codeLength: Int = 6, val resendIn: Long = 0)

@Serializable
internal class CheckRequest(val verificationId: String, val code: String)

@Serializable
internal class CheckResponse(val status: String)

@Serializable
internal class PhoneStatusResponse(val phone: String? = null)
