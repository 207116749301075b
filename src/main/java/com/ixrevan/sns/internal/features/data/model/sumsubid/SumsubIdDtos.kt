package com.ixrevan.sns.internal.features.data.model.sumsubid

import kotlinx.serialization.Serializable

/** Body of POST resources/snsId/sdk/profile/auth: the email a code is sent to. */
@Serializable
data class AuthRequest(val email: String)

/** Answer to the auth request: the id of the code sent, to confirm with. */
@Serializable
data class AuthResponse(val id: String? = null)

/** Body of POST resources/snsId/sdk/profile/auth/confirm. */
@Serializable
data class ConfirmAuthRequest(val id: String, val code: String)

/** Answer to the code confirmation; status is a SNSSumsubIdCheckCodeResponse.Status value. */
@Serializable
data class ConfirmAuthResponse(
    val status: String? = null,
    val profile: Profile? = null,
    val token: String? = null,
) {
    @Serializable
    data class Profile(val hasDocs: Boolean? = null)
}

/** Body of POST resources/snsId/sdk/profile/reuse. */
@Serializable
data class ReuseRequest(val token: String? = null)

/** Answer to POST resources/snsId/sdk/profile/reuse/preview. */
@Serializable
data class PreviewResponse(val documents: List<String> = emptyList())

/**
 * Body of POST resources/snsId/sdk/profile/oauthCode, completed with the response's Set-Cookie
 * header by SessionCookieFetcher.
 */
@Serializable
data class SumsubIdCookie(
    val oauthCode: String? = null,
    val accessToken: String? = null,
    val cookieHeader: String? = null,
)
