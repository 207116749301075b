package com.ixrevan.sns.internal.features.data.model.common.remote

import kotlinx.serialization.Serializable

/**
 * An agreement the applicant must accept: key names its translations, content its links or
 * HTML text, country the country it applies to.
 */
@Serializable
data class RemoteAgreement(
    val key: String,
    val content: Content? = null,
    val country: CountryCode? = null,
) {
    @Serializable
    data class Content(
        val html: String? = null,
        val contentLink: String? = null,
        val privacyLink: String? = null,
        val customPrivacyNote: String? = null,
        val customPrivacyLink: String? = null,
    ) {
        /** The names of the fields set, in declaration order. */
        val keys: List<String>
            get() = listOfNotNull(
                html?.let { "html" },
                contentLink?.let { "contentLink" },
                privacyLink?.let { "privacyLink" },
                customPrivacyNote?.let { "customPrivacyNote" },
                customPrivacyLink?.let { "customPrivacyLink" },
            )
    }
}
