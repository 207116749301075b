package com.ixrevan.sns.internal.features.data.model.common

/**
 * The texts of the applicant's agreements: [translations] by key, [contentTranslations] for
 * link-only agreements; [skipAgreementsPrompt] turns the agreements prompt off.
 */
data class ApplicantConfig(
    val translations: Map<String, String>? = null,
    val contentTranslations: Map<String, String>? = null,
    val skipAgreementsPrompt: Boolean? = null,
)

/** The text of [key] in [translations], or null. */
fun translate(key: String, translations: Map<String, String>?): String? = translations?.get(key)

/** Whether the agreements prompt is turned off for this applicant. */
fun ApplicantConfig.getFlagValue(): Boolean? = skipAgreementsPrompt
