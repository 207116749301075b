/*
 * Turns the server strings of one step type into a single `ConsentViewState` and maps agreement
 * links to actions. `buildViewStateFlow` stores the step's agreements, and `onLinkClicked`
 * resolves a clicked link against them. A link click before the state is built is therefore
 * resolved against an empty list.
 */
package com.ixrevan.sns.internal.features.presentation.consent

import com.ixrevan.sns.core.presentation.base.BaseViewModel
import com.ixrevan.sns.core.presentation.base.ScreenData
import com.ixrevan.sns.core.presentation.base.ViewAction
import com.ixrevan.sns.core.presentation.base.ViewState
import com.ixrevan.sns.internal.core.domain.DomainResources
import com.ixrevan.sns.internal.features.data.model.common.ApplicantConfig
import com.ixrevan.sns.internal.features.data.model.common.remote.RemoteAgreement
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources
import com.ixrevan.sns.internal.features.data.repository.extensions.ExtensionsRepository
import com.ixrevan.sns.internal.features.presentation.utils.AgreementAction
import com.ixrevan.sns.internal.features.presentation.utils.AgreementTextFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * The fields are `CharSequence` so that `text` can carry the link spans from
 * `AgreementTextFormatter`.
 */
class ConsentViewState(val title: CharSequence, val text: CharSequence, val buttonText: CharSequence) : ViewState()

/** The user clicked an agreement link; the fragment does [action]. */
internal class AgreementLinkEvent(val action: AgreementAction) : ViewAction

/**
 * Builds the welcome/agreement screen from the server strings: `sns_step_<stepType>_title`,
 * `sns_step_<stepType>_action_continue`, and for the agreement steps the applicant's agreements
 * with their texts (translations are the strings).
 */
class ConsentViewModel(
    private val stepType: String,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
) : BaseViewModel<ConsentViewState>(commonRepository, dynamicRepository) {

    /**
     * Written by `buildViewStateFlow` and read by `onLinkClicked`. It stays empty for the
     * "welcome" step.
     */
    private var agreements: List<RemoteAgreement> = emptyList()

    override fun buildViewStateFlow(data: ScreenData): Flow<ConsentViewState> {
        // With no strings at all, an empty `StringResources` is used, so every text falls back to
        // "" through `orEmpty`.
        val strings = data.strings ?: StringResources()
        // The "welcome" step never shows agreements. For other step types, only entries that are
        // `RemoteAgreement` are kept and any other entries are dropped.
        agreements = if (stepType == "welcome") emptyList() else strings.agreements.orEmpty().filterIsInstance<RemoteAgreement>()
        // With no agreements, the subtitle string is shown instead. For example, step type
        // "agreement" with none shows "sns_step_agreement_subtitle", or "" if that key is absent.
        val text = if (agreements.isEmpty()) strings.getString("sns_step_${stepType}_subtitle").orEmpty()
        else AgreementTextFormatter(ServerStrings(strings)).format(ApplicantConfig(strings.strings, strings.strings), agreements)
        return flowOf(ConsentViewState(
            strings.getString("sns_step_${stepType}_title").orEmpty(),
            text,
            strings.getString("sns_step_${stepType}_action_continue").orEmpty(),
        ))
    }

    /** An agreement link was clicked: its content is shown, or its page opened. */
    fun onLinkClicked(link: String) {
        // The link is resolved against the agreements stored by the last state build, and the
        // resulting action is sent to the fragment as an event.
        fireEvent(AgreementLinkEvent(AgreementTextFormatter.toAction(link, agreements)))
    }

    /**
     * Exposes the step's `StringResources` through both interfaces so that
     * `AgreementTextFormatter` can read the server strings.
     */
    private class ServerStrings(override val resources: StringResources) : ExtensionsRepository, DomainResources
}
