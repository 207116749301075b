package com.ixrevan.sns.internal.features.data.repository.sumsubid

import com.ixrevan.sns.internal.features.data.model.sumsubid.SumsubIdCookie

internal class SessionCookieFetcher(
    val api: SumsubIdApi
) {

    /**
     * Запрашивает OAuth-код и возвращает его вместе с токеном авторизации
     * и `Set-Cookie` заголовком из ответа.
     */
    suspend fun fetchWithCookie(): SumsubIdCookie? {
        // A Response return type keeps HTTP errors from throwing.
        val response = api.fetchOauthCode()
        // With several Set-Cookie headers, only the last value is kept.
        val cookie = response.headers()["Set-Cookie"]
        val body = response.body()
        // A null body, as on an error response, yields null.
        return body?.let {
            SumsubIdCookie(
                oauthCode  = it.oauthCode,
                accessToken = it.accessToken,
                cookieHeader = cookie
            )
        }
    }
}
