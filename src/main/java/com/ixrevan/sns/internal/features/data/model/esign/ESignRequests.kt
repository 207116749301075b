package com.ixrevan.sns.internal.features.data.model.esign

import kotlinx.serialization.Serializable

/** Accepts the e-sign agreement; values ({"accepted": true}) are the request body. */
@Serializable
data class ESignAcceptPayload(val values: Map<String, Boolean>)

/** Body that asks for an OTP to sign with, optionally with the checked provided data. */
@Serializable
data class ESignSubmitRequest(val fields: Map<String, String> = emptyMap())

/** Body that confirms the OTP and sends the state of every document's agreements. */
@Serializable
data class ESignRequest(
    val otp: ESignOtpCode,
    val documents: List<ESignDocumentAgreements>,
)

@Serializable
data class ESignOtpCode(val code: String)

@Serializable
data class ESignDocumentAgreements(
    val documentId: String,
    val agreements: List<ESignAgreementState>,
)

@Serializable
data class ESignAgreementState(val id: String, val accepted: Boolean)
