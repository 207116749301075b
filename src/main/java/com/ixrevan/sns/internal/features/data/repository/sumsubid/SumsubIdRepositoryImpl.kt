package com.ixrevan.sns.internal.features.data.repository.sumsubid

import com.ixrevan.sns.internal.features.data.model.sumsubid.AuthRequest
import com.ixrevan.sns.internal.features.data.model.sumsubid.AuthResponse
import com.ixrevan.sns.internal.features.data.model.sumsubid.ConfirmAuthRequest
import com.ixrevan.sns.internal.features.data.model.sumsubid.ConfirmAuthResponse
import com.ixrevan.sns.internal.features.data.model.sumsubid.SNSSumsubIdCheckCodeResponse.Status
import kotlinx.coroutines.flow.update

internal class SumsubIdRepositoryImpl(
    private val cookieFetcher: SessionCookieFetcher,
    private val state: SumsubIdState
) : SumsubIdRepository {
    suspend fun authenticate(email: String): AuthResponse {
        // Email is stored only after the request succeeds; if it throws, state is unchanged.
        val response = cookieFetcher.api.requestAuth(AuthRequest(email))
        state.flow.update {
            it.copy(email =  email)
        }
        return response
    }

    suspend fun confirmCode(
        id: String?,
        code: String?
    ): ConfirmAuthResponse? {
        // Throws IllegalStateException on null or blank; afterwards id and code are smart-cast to
        // String.
        check(!id.isNullOrBlank()) { "Invalid id, $id" }
        check(!code.isNullOrBlank()) { "Invalid code, $code" }
        val response = cookieFetcher.api.confirmAuth(ConfirmAuthRequest(id = id, code = code))
        // A null response sets logged out, no docs and no token, overwriting earlier values.
        val isLoggedIn = response?.status == Status.VERIFIED.status
        val hasDocs = response?.profile?.hasDocs == true
        val token = response?.token
        state.flow.update {
            it.copy(isLoggedIn = isLoggedIn, hasDocs = hasDocs, token = token)
        }
        return response
    }
}
