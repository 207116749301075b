package com.ixrevan.sns.internal.features.data.model.common.remote.response

import com.ixrevan.sns.internal.features.data.model.common.RestrictionMessages
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Why the applicant is blocked (restrictedAccess step, or the restriction endpoint). The JSON
 * "type" field picks the kind; [reason] is the server's short cause ("country", "vpn").
 */
@Serializable
sealed class RestrictionDto {
    abstract val restrictionCode: String
    abstract val messages: RestrictionMessages
    abstract val reason: String?
    abstract val retryable: Boolean?
}

/** The applicant's country (or VPN) is not allowed; the screen offers a reload. */
@Serializable
@SerialName("notAllowedCountry")
data class NotAllowedCountryRestriction(
    override val restrictionCode: String,
    override val messages: RestrictionMessages,
    override val reason: String? = null,
    override val retryable: Boolean? = null,
) : RestrictionDto()

/** The level needs documents that can't be captured on a phone; the screen offers to close. */
@Serializable
@SerialName("unsupportedMobileDocuments")
data class UnsupportedMobileDocumentsRestriction(
    override val restrictionCode: String,
    override val messages: RestrictionMessages,
    override val reason: String? = null,
    override val retryable: Boolean? = null,
) : RestrictionDto()
