/*
 * Wraps SumsubIdApi, reached through cookieFetcher.api, and records sign-in progress in the shared
 * SumsubIdState flow. authenticate stores the email, and confirmCode stores the login status, the
 * document flag and the token. reuse sends that stored token back, so it depends on an earlier
 * confirmCode that returned one. preview, acceptAgreement and fetchSession pass straight through
 * and leave the state untouched.
 */
package com.ixrevan.sns.internal.features.data.repository.sumsubid

import com.ixrevan.sns.internal.features.data.model.sumsubid.AuthRequest
import com.ixrevan.sns.internal.features.data.model.sumsubid.AuthResponse
import com.ixrevan.sns.internal.features.data.model.sumsubid.ConfirmAuthRequest
import com.ixrevan.sns.internal.features.data.model.sumsubid.ConfirmAuthResponse
import com.ixrevan.sns.internal.features.data.model.sumsubid.PreviewResponse
import com.ixrevan.sns.internal.features.data.model.sumsubid.ReuseRequest
import com.ixrevan.sns.internal.features.data.model.sumsubid.SumsubIdCookie
import com.ixrevan.sns.internal.features.data.model.common.remote.ReuseResponse
import com.ixrevan.sns.internal.features.data.model.sumsubid.SNSSumsubIdCheckCodeResponse.Status
import kotlinx.coroutines.flow.update

internal class SumsubIdRepositoryImpl(
    private val cookieFetcher: SessionCookieFetcher,
    private val state: SumsubIdState
) : SumsubIdRepository {
    suspend fun authenticate(email: String): AuthResponse {
        val response = cookieFetcher.api.requestAuth(AuthRequest(email))
        // The email is stored only after requestAuth returns; if the call throws, the state keeps
        // its previous email.
        state.flow.update {
            it.copy(email =  email)
        }
        return response
    }

    suspend fun confirmCode(
        id: String?,
        code: String?
    ): ConfirmAuthResponse? {
        // check throws IllegalStateException for null or blank input before any request is sent.
        check(!id.isNullOrBlank()) { "Invalid id, $id" }
        check(!code.isNullOrBlank()) { "Invalid code, $code" }
        val response = cookieFetcher.api.confirmAuth(ConfirmAuthRequest(id = id, code = code))
        // A null response gives isLoggedIn false, hasDocs false and token null, and these
        // overwrite whatever the state held.
        val isLoggedIn = response?.status == Status.VERIFIED.status
        val hasDocs = response?.profile?.hasDocs == true
        val token = response?.token
        state.flow.update {
            it.copy(isLoggedIn = isLoggedIn, hasDocs = hasDocs, token = token)
        }
        return response
    }

    /** The documents the signed-in profile would bring. */
    suspend fun preview(): PreviewResponse = cookieFetcher.api.previewReuse()

    /** Takes the signed-in profile's documents over into the applicant, with the sign-in token. */
    suspend fun reuse(): ReuseResponse = cookieFetcher.api.reuseProfile(ReuseRequest(state.flow.value.token))

    suspend fun acceptAgreement() = cookieFetcher.api.acceptAgreement()

    /** An OAuth code and the session cookie for opening the profile's web page; null when the server gave none. */
    suspend fun fetchSession(): SumsubIdCookie? = cookieFetcher.fetchWithCookie()
}
