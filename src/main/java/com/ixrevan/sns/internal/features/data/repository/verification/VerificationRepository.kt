/*
 * Wraps the verification API so each call returns a Result rather than throwing.
 */
package com.ixrevan.sns.internal.features.data.repository.verification

import com.ixrevan.sns.internal.features.domain.PhoneRepository

/** Requests email/phone codes and checks the typed ones; the phone's status. */
internal class VerificationRepository(private val api: VerificationApi) : PhoneRepository {

    suspend fun requestCode(type: String, identifier: String) = runCatching { api.requestCode(type, CodeRequest(identifier)) }

    suspend fun checkCode(verificationId: String, code: String) =
        runCatching { api.checkCode(CheckRequest(verificationId, code)) }

    /**
     * A success may still hold null when the applicant has no verified phone.
     */
    override suspend fun loadStatus(isSubmitted: Boolean): Result<Any?> = runCatching { api.phoneStatus(isSubmitted).phone }
}
