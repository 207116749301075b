/*
 * Turns remote agreements into one formatted text block and maps tapped links back to actions.
 * In-app links are the agreement URI prefix followed by the agreement's position in the list, and
 * toAction reads that position back to pick an entry. format and toAction must therefore be given
 * the same list in the same order.
 */
package com.ixrevan.sns.internal.features.presentation.utils

import android.text.SpannableStringBuilder
import com.ixrevan.sns.internal.core.common.resolve
import com.ixrevan.sns.internal.core.domain.DomainResources
import com.ixrevan.sns.internal.features.data.model.common.ApplicantConfig
import com.ixrevan.sns.internal.features.data.model.common.remote.RemoteAgreement
import com.ixrevan.sns.internal.features.data.model.common.translate
import com.ixrevan.sns.internal.features.data.repository.extensions.ExtensionsRepository

internal class AgreementTextFormatter(private val extensionsRepository: ExtensionsRepository) {

    companion object {
        const val AGREEMENT_URI_PREFIX = "sumsub://agreement-content/"
        const val AGREEMENTS_BUTTON_LABEL = "agreements.buttonLabel"
        const val AGREEMENTS_BUTTON_LABEL_USA = "agreements.buttonLabelUSA"
        const val AGREEMENTS_PRIVACY_POLICY = "agreements.privacyPolicy"
        const val AGREEMENTS_PRIVACY_POLICY_PRIVACY_LABEL = "agreements.privacyPolicyPrivacyLabel"
        const val AGREEMENTS_MODAL_SUB_TITLE = "agreements.modalSubTitle"
        const val AGREEMENTS_LINK_PLACEHOLDER = "{link}"
        const val AGREEMENTS_PRIVACY_LINK_PLACEHOLDER = "{privacyLink}"
        const val COUNTRY_CODE_USA = "USA"

        fun bulletItem(item: String): CharSequence = "- $item"

        fun buildAgreementLink(config: ApplicantConfig?, agreement: RemoteAgreement, index: Int): String? {
            val jKey = agreement.key
            return config
                ?.let { translate(jKey, it.contentTranslations) }
                ?.replace(AGREEMENTS_LINK_PLACEHOLDER, "$AGREEMENT_URI_PREFIX$index")
        }

        fun buildAgreementText(config: ApplicantConfig?, agreement: RemoteAgreement, index: Int): String? {
            val jKey = agreement.key
            val jDescription = agreement.content
            val jDescriptionTranslated = config?.let { translate(jKey, it.translations) }
            val template: String

            val lDescriptionTextTranslated: String?

            if (jDescriptionTranslated != null) {
                template = jDescriptionTranslated
            } else {
                // When the agreement has no translation of its own, the shared privacy policy
                // template is used; if that is also missing, the agreement is dropped.
                lDescriptionTextTranslated = config?.let { translate(AGREEMENTS_PRIVACY_POLICY, it.translations) }
                    ?: return null
                template = lDescriptionTextTranslated
            }

            // Agreements whose country code is USA get the USA button label, and a missing label
            // becomes an empty string.
            val lLabelDocuments = if (agreement.country?.code == COUNTRY_CODE_USA) {
                config?.let { translate(AGREEMENTS_BUTTON_LABEL_USA, it.translations) }
            } else {
                config?.let { translate(AGREEMENTS_BUTTON_LABEL, it.translations) }
            } ?: ""

            // A custom privacy link in the first key replaces the in-app agreement link
            val link = (if (jDescription?.keys?.firstOrNull()?.contains("customPrivacyLink") == true) {
                // An empty or missing content link becomes null through the takeIf below, so the
                // label is inserted as plain text without an anchor.
                jDescription?.contentLink ?: ""
            } else {
                "$AGREEMENT_URI_PREFIX$index"
            }).takeIf { it.isNotEmpty() }

            val privacyLabel = config?.let { translate(AGREEMENTS_PRIVACY_POLICY_PRIVACY_LABEL, it.translations) } ?: ""
            val privacyLinkHtml = jDescription?.privacyLink
                ?.takeIf { it.isNotEmpty() }
                ?.run { "<a href=\"$this\">$privacyLabel</a>" }
                ?: privacyLabel

            return template
                .replace(AGREEMENTS_LINK_PLACEHOLDER, link?.run { "<a href=\"$this\">$lLabelDocuments</a>" } ?: lLabelDocuments)
                .replace(AGREEMENTS_PRIVACY_LINK_PLACEHOLDER, privacyLinkHtml)
        }

        fun toAction(link: String, list: List<RemoteAgreement>?): AgreementAction {
            if (!link.startsWith(AGREEMENT_URI_PREFIX)) return OpenUrl(link)
            val index = link.substringAfter(AGREEMENT_URI_PREFIX).toIntOrNull()
                ?: return OpenUrl(link)
            val jDescription = list?.getOrNull(index)?.content ?: return OpenUrl(link)
            val html = jDescription.html
            val url = jDescription.contentLink
            return when {
                !html.isNullOrEmpty() -> ShowContent(html)
                !url.isNullOrEmpty() -> OpenUrl(url)
                else -> OpenUrl(link)
            }
        }
    }

    fun format(config: ApplicantConfig?, list: List<RemoteAgreement>): SpannableStringBuilder {
        // mapIndexedNotNull keeps each agreement's original position as its index even after
        // earlier entries are dropped, which keeps the URIs in step with toAction.
        val list2 = list.mapIndexedNotNull { index, agreement ->
            if (AgreementUtils.containsPrivacyKey(agreement)) {
                buildAgreementLink(config, agreement, index)?.resolve()
            } else {
                buildAgreementText(config, agreement, index)
            }
        }
        // Each line gets a "- " bullet and lines are separated by a blank line, with the subtitle,
        // or an empty string, on the line above.
        val items = list2.joinToString("\n\n", transform = Companion::bulletItem)
        val title = config?.let { translate(AGREEMENTS_MODAL_SUB_TITLE, it.translations) }
        val text = "${title.orEmpty()}\n$items"
        return text.resolve((extensionsRepository as DomainResources).resources.strings).resolve()
    }
}
