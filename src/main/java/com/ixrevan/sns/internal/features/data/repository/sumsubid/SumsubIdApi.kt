/*
 * Declares the Retrofit endpoints for profile sign-in by email code, document preview and reuse,
 * agreement acceptance and OAuth code retrieval, all relative to the client's base URL. Methods
 * that return a body type throw on a non-2xx reply. fetchOauthCode instead returns the raw
 * Response, so the caller can read the status and headers.
 */
package com.ixrevan.sns.internal.features.data.repository.sumsubid

import com.ixrevan.sns.internal.features.data.model.common.remote.ReuseResponse
import com.ixrevan.sns.internal.features.data.model.sumsubid.AuthRequest
import com.ixrevan.sns.internal.features.data.model.sumsubid.AuthResponse
import com.ixrevan.sns.internal.features.data.model.sumsubid.ConfirmAuthRequest
import com.ixrevan.sns.internal.features.data.model.sumsubid.ConfirmAuthResponse
import com.ixrevan.sns.internal.features.data.model.sumsubid.PreviewResponse
import com.ixrevan.sns.internal.features.data.model.sumsubid.ReuseRequest
import com.ixrevan.sns.internal.features.data.model.sumsubid.SumsubIdCookie
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

interface SumsubIdApi {

    /**
     * The parameter is named email, but it carries the whole AuthRequest as the request body.
     */
    @POST("resources/snsId/sdk/profile/auth")
    suspend fun requestAuth(@Body email: AuthRequest): AuthResponse

    @POST("resources/snsId/sdk/profile/reuse")
    suspend fun reuseProfile(@Body body: ReuseRequest): ReuseResponse

    /**
     * The result is declared nullable, so callers such as confirmCode must handle null.
     */
    @POST("resources/snsId/sdk/profile/auth/confirm")
    suspend fun confirmAuth(@Body body: ConfirmAuthRequest): ConfirmAuthResponse?

    @POST("resources/snsId/sdk/profile/reuse/preview")
    suspend fun previewReuse(): PreviewResponse

    /**
     * Method allows to accept Sumsub ID agreement
     */
    @PUT("resources/snsId/sdk/profile/agreement/accept")
    suspend fun acceptAgreement(): Unit

    /**
     * Method requests an OAuth code; the raw response keeps its headers
     */
    @POST("resources/snsId/sdk/profile/oauthCode")
    suspend fun fetchOauthCode(): Response<SumsubIdCookie>

}
