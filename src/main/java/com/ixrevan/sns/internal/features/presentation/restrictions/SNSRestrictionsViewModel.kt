/*
 * Drives the restriction screen from one MutableStateFlow that holds the current RestrictionDto or
 * null. buildViewStateFlow maps each value to a NormalRestriction with localized title and
 * subtitle, or to InitialViewState when there is none. A reload intent refetches on the IO
 * dispatcher: it finishes the main flow when no restriction is left, replaces the state while
 * still blocked, or reports the error. A close intent completes with a success termination. Both
 * intents send an analytics event tagged with the current restriction code.
 */
package com.ixrevan.sns.internal.features.presentation.restrictions

import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.data.model.SNSCompletionResult
import com.ixrevan.sns.core.presentation.base.BaseViewModel
import com.ixrevan.sns.core.presentation.base.InitialViewState
import com.ixrevan.sns.core.presentation.base.ViewState
import com.ixrevan.sns.core.presentation.base.ViewStateConfig
import com.ixrevan.sns.core.presentation.base.ViewModelIntent
import com.ixrevan.sns.internal.core.analytics.AnalyticsEvent
import com.ixrevan.sns.internal.core.analytics.Control
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.core.common.FinishTarget
import com.ixrevan.sns.internal.core.common.StringResolver
import com.ixrevan.sns.internal.core.common.collect
import com.ixrevan.sns.internal.core.domain.SNSDomain
import com.ixrevan.sns.internal.features.data.model.common.MessageResolver
import com.ixrevan.sns.internal.features.data.model.common.RestrictionMessages
import com.ixrevan.sns.internal.features.data.model.common.remote.response.RestrictionDto
import com.ixrevan.sns.internal.features.data.model.common.remote.response.NotAllowedCountryRestriction
import com.ixrevan.sns.internal.features.data.model.common.remote.response.UnsupportedMobileDocumentsRestriction
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.presentation.main.MainFlow
import com.ixrevan.sns.internal.log.Logger2
import com.ixrevan.sns.internal.log.LoggerType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class SNSRestrictionsViewModel(
    restriction: RestrictionDto?,
    private val domain: SNSDomain,
    repository: CommonRepository,
    dynamicRepository: DynamicRepository,
    private val restrictionsFetcher: RestrictionsFetcher,
    private val mainFlow: MainFlow,
    private val analytics: RestrictionsAnalytics
): BaseViewModel<ViewState>(
    repository,
    dynamicRepository
) {

    /**
     * Seeded with the restriction passed in; a null start shows InitialViewState until a reload
     * stores a new block.
     */
    private val state = MutableStateFlow(restriction)
    override val documentType = "Status"

    init {
        // The collect body is empty, so whatever this chain does comes from the mapping itself,
        // such as the missing-string logging in formatMessage.
        state.map { it?.map() }
            .distinctUntilChanged()
            .collect(viewModelScope) { }
    }

    /**
     * Puts restrictionCode into the template with String.format, for example template "r.%s.title"
     * with code "X" gives "r.X.title", and passes the result and the translations to
     * MessageResolver. A message that is found is rendered as HTML for the settings locale, or ""
     * if that gives null. A lookup that finds nothing is logged with the KIBANA logger type and
     * yields "".
     */
    fun formatMessage(messages: RestrictionMessages, template: String, restrictionCode: String): CharSequence {
        val content = String.format(template, restrictionCode)
        return MessageResolver.resolve(content, messages.translations)?.also {
            // This return leaves formatMessage itself from inside the inline also, so the run
            // branch below runs only when the lookup gives null.
            return StringResolver.resolveHtml(it, domain.settings.locale) ?: ""

        } ?: kotlin.run {
            Logger2.withTypes(listOf(LoggerType.KIBANA)).e(
                "SNSRestrictionsViewModel",
                "String resource $content for restrictionCode $restrictionCode is not found"
            )
            return ""
        }
    }

    /**
     * Both restriction kinds share the same icon and the same title and subtitle lookup; they
     * differ only in the button, where a disallowed country offers ReloadAction and unsupported
     * mobile documents offer CloseAction.
     */
    private fun RestrictionDto.map(): ViewState = when (this) {
        is NotAllowedCountryRestriction -> {
            NormalRestriction(
                icon = Drawables.country_not_allowed,
                title = formatMessage(messages, messages.title, restrictionCode),
                subtitle = formatMessage(messages, messages.subtitle, restrictionCode),
                action = ButtonSpec(
                    text = messages.actionTitle,
                    action = ReloadAction
                )
            )
        }
        is UnsupportedMobileDocumentsRestriction -> {
            NormalRestriction(
                icon = Drawables.country_not_allowed,
                title = formatMessage(messages, messages.title, restrictionCode),
                subtitle = formatMessage(messages, messages.subtitle, restrictionCode),
                action = ButtonSpec(
                    text = messages.actionTitle,
                    action = CloseAction
                )
            )

        }
    }

    /**
     * A null restriction maps to a new InitialViewState, and any other value is mapped to a
     * NormalRestriction.
     */
    override fun buildViewStateFlow(viewStateConfig: ViewStateConfig): Flow<ViewState> =
        state.map { it?.map() ?: InitialViewState() }

    override fun intent(intent: ViewModelIntent) {
        when (intent) {
            is RestrictionsIntent -> {
                when (intent) {
                    ReloadAction -> {
                        // Progress is shown before the launch and hidden in finally, so it clears
                        // even if the fetch or the state handling throws.
                        showProgress(true)
                        viewModelScope.launch(Dispatchers.IO) {
                            try {
                                when (val result = restrictionsFetcher.fetchRestriction()) {
                                    // With no restriction left the screen closes with Close(false)
                                    // and the main flow is finished. A new block replaces the
                                    // state, which re-renders the screen. A failed fetch goes to
                                    // throwError with the "Status" document type.
                                    Unrestricted -> { finish(FinishTarget.Close(false)); mainFlow.finishFlow() }
                                    is BlockedState -> { state.value = result.restriction }
                                    is UpdateFailedState -> { throwError(result.throwable, documentType) }
                                }
                            } finally {
                                showProgress(false)
                            }
                        }

                        // The event is sent without waiting for the launched fetch, so the code it
                        // reads is normally the one shown at the tap, or "unknown" when the state
                        // is null.
                        val screen = Screen.RestrictionsScreen
                        AnalyticsEvent(screen, analytics.payload).send(
                            screen,
                            analytics.payload,
                            Control.RetryButton,
                            mapOf("restrictionCode" to (state.value?.restrictionCode ?: "unknown"))
                        )
                    }

                    CloseAction -> {
                        // Closing completes with SuccessTermination first, then logs the close
                        // button with the current restriction code.
                        finish(FinishTarget.Complete(SNSCompletionResult.SuccessTermination))

                        val screen = Screen.RestrictionsScreen
                        AnalyticsEvent(screen, analytics.payload).send(
                            screen,
                            analytics.payload,
                            Control.CloseButton,
                            mapOf("restrictionCode" to (state.value?.restrictionCode ?: "unknown"))
                        )
                    }
                }
            }
            else -> super.intent(intent)
        }
    }

    /**
     * A finish aimed at Main becomes a completion with SuccessTermination, and false is returned
     * for that case; every other target falls through to the base handling.
     */
    override fun onFinishCalled(finishTarget: FinishTarget): Boolean {
        return when (finishTarget) {
            FinishTarget.Main -> { finish(FinishTarget.Complete(SNSCompletionResult.SuccessTermination)); false }
            else -> super.onFinishCalled(finishTarget)
        }
    }
}
