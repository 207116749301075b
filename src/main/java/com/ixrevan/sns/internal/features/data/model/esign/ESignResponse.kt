package com.ixrevan.sns.internal.features.data.model.esign

import com.ixrevan.sns.internal.features.data.model.esign.ESignSubmissionResponse.Status
import kotlinx.serialization.Serializable

/**
 * The e-sign submission of the applicant: its status, what the user must still do (provided
 * data, agreement, OTP) and the documents to sign.
 */
@Serializable
data class ESignResponse(
    val status: Status? = null,
    val config: Config? = null,
    val documents: List<Document>? = null,
) {
    @Serializable
    data class Config(
        val providedData: ProvidedData? = null,
        val agreement: Agreement? = null,
        val otp: Otp? = null,
    )

    @Serializable
    data class ProvidedData(val data: ESignProvidedData? = null)

    @Serializable
    data class Agreement(
        val accepted: Boolean? = null,
        val items: List<AgreementItem>? = null,
    )

    @Serializable
    data class AgreementItem(
        val id: String? = null,
        val text: String? = null,
        val links: List<Link>? = null,
    )

    @Serializable
    data class Link(val title: String? = null, val url: String? = null)

    @Serializable
    data class Otp(val confirmed: Boolean? = null, val resendTimeoutSec: Int? = null)

    /** A PDF to sign; index is its position, used in section ids and downloads. */
    @Serializable
    data class Document(
        val id: String? = null,
        val index: Int = 0,
        val fileName: String? = null,
        val agreements: List<DocumentAgreement>? = null,
    )

    @Serializable
    data class DocumentAgreement(
        val id: String? = null,
        val text: String? = null,
        val pages: List<Page>? = null,
    )

    @Serializable
    data class Page(val page: Int)
}
