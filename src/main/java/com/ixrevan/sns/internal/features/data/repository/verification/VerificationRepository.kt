package com.ixrevan.sns.internal.features.data.repository.verification

/** Requests email/phone codes and checks the typed ones. */
internal class VerificationRepository(private val api: VerificationApi) {

    suspend fun requestCode(type: String, identifier: String) = runCatching { api.requestCode(type, CodeRequest(identifier)) }

    suspend fun checkCode(verificationId: String, code: String) =
        runCatching { api.checkCode(CheckRequest(verificationId, code)) }
}
