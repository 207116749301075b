/*
 * Decides which agreements count as privacy notes and whether the agreements prompt should be
 * shown.
 */
package com.ixrevan.sns.internal.features.presentation.utils

import com.ixrevan.sns.internal.features.data.model.common.ApplicantConfig
import com.ixrevan.sns.internal.features.data.model.common.DocumentsContainer
import com.ixrevan.sns.internal.features.data.model.common.getFlagValue
import com.ixrevan.sns.internal.features.data.model.common.remote.RemoteAgreement
import com.ixrevan.sns.internal.ff.FeatureFlags

internal object AgreementUtils {

    private val privacyKeys = listOf("customPrivacyNote", "customPrivacyLink")

    fun containsPrivacyKey(agreement: RemoteAgreement): Boolean =
        agreement.content
            ?.keys
            ?.any { it in privacyKeys }
            ?: false

    /**
     * Prompts only when the config flag is not true, no country is selected, the override flag is
     * off and more than one non-privacy agreement remains. For example, three agreements with one
     * carrying customPrivacyNote leave two, so it prompts, while a null list counts as zero.
     */
    fun shouldPromptForAgreements(
        config: ApplicantConfig,
        documents: DocumentsContainer,
        list: List<RemoteAgreement>?,
    ): Boolean {
        // A set config flag disables the prompt
        if (config.getFlagValue() == true) return false
        return !documents.hasSelectedCountry() &&
                list?.filterNot { containsPrivacyKey(it) }.orEmpty().size > 1
    }

    fun DocumentsContainer.hasSelectedCountry(): Boolean =
        selectedCountry != null || FeatureFlags.agreementsOverride.isEnabled
}
