/*
 * Keeps the reusable-ID step in one state flow and maps each step, with the screen strings, to the
 * screen state the fragment draws. onEvent changes the step directly or through call, which runs
 * repository work in viewModelScope between progress on and off and reports failures through
 * throwError. requestCode and confirm move from email to code, then to preview or no-documents,
 * reading the sign-in result from the shared login state after the repository calls. Back is
 * caught in onFinishCalled, so the web page and the code screen return to the screen before
 * instead of closing the step.
 */
package com.ixrevan.sns.internal.features.presentation.sumsubid

import android.util.Patterns
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.presentation.base.BaseViewModel
import com.ixrevan.sns.core.presentation.base.ScreenData
import com.ixrevan.sns.core.presentation.base.ViewAction
import com.ixrevan.sns.core.presentation.base.ViewState
import com.ixrevan.sns.internal.core.analytics.Control
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources
import com.ixrevan.sns.internal.features.data.repository.sumsubid.SumsubIdRepositoryImpl
import com.ixrevan.sns.internal.features.data.repository.sumsubid.SumsubIdState
import com.ixrevan.sns.internal.features.data.model.sumsubid.SumsubIdCookie
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** The screen SumsubIdFragment shows. */
internal class SumsubIdViewState(val screen: SumsubIdAnalyticsState) : ViewState()

/** The fragment opens [url] outside the SDK. */
internal class OpenLinkAction(val url: String) : ViewAction

/**
 * The reusable-ID steps: on the sign-in step (reusableKyc2fa), sign in to the profile with an email
 * and the code sent to it, preview the documents it holds and reuse them, and the step is done; the
 * agreement step (reusableKycAgreement, [atAgreement]) starts at the agreement, whose acceptance ends
 * it. A signed-in user may open the profile's web page (toolbar option on the preview and message screens).
 */
internal class SumsubIdViewModel(
    private val repository: SumsubIdRepositoryImpl,
    private val login: SumsubIdState,
    private val baseUrl: String,
    atAgreement: Boolean,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
) : BaseViewModel<SumsubIdViewState>(commonRepository, dynamicRepository) {

    /** Where the step is; the screens are built from it with the strings. */
    private sealed interface Step
    /**
     * The typed address; error is set by a failed local check and cleared by the next edit.
     */
    private data class Email(val value: String = "", val error: Boolean = false) : Step
    /**
     * authId comes from authenticate and is passed back to confirmCode with the typed code.
     */
    private data class Code(val authId: String?, val value: String = "", val error: Boolean = false) : Step
    /**
     * Document keys; each row's title is looked up as sns_step_<key>_title.
     */
    private data class Preview(val documents: List<String>) : Step
    private data object NoDocuments : Step
    private data class Agreement(val checked: Boolean = false) : Step
    /**
     * back is the step that was showing when the profile opened, so Back can restore it.
     */
    private data class Web(val session: SumsubIdCookie, val back: Step) : Step

    /**
     * atAgreement skips sign-in entirely, so Email, Code, Preview and NoDocuments are never
     * reached from Agreement.
     */
    private val step = MutableStateFlow<Step>(if (atAgreement) Agreement() else Email())

    /**
     * A new view state is built on every step change; missing strings fall back to an empty
     * StringResources, so text() then yields nulls.
     */
    override fun buildViewStateFlow(data: ScreenData): Flow<SumsubIdViewState> =
        step.map { SumsubIdViewState(screen(it, data.strings ?: StringResources())) }

    fun onEvent(event: SumsubIdEvent) {
        // Read once, so every branch works on the step as it was when the event arrived.
        val current = step.value
        when (event) {
            is SumsubIdEvent.ValueChanged -> step.value = when (current) {
                is Email -> current.copy(value = event.value, error = false)
                is Code -> current.copy(value = event.value, error = false)
                else -> current
            }
            // The email is checked locally with Patterns before any request; a code is always sent
            // to the server, and the server decides whether it is right.
            SumsubIdEvent.Submit -> when (current) {
                is Email -> if (isEmail(current.value)) call { requestCode(current.value) } else step.value = current.copy(error = true)
                is Code -> call { confirm(current) }
                else -> {}
            }
            // Resends to the email held in the login state, not to the text in the current field.
            SumsubIdEvent.ResendCode -> call { requestCode(login.flow.value.email.orEmpty()) }
            // Returns to an email screen prefilled with the last address, with the error cleared.
            SumsubIdEvent.ChangeEmail -> step.value = Email(login.flow.value.email.orEmpty())
            // finish runs only after reuse returns; if reuse throws, call catches it, so the step
            // stays open.
            SumsubIdEvent.Reuse -> call { repository.reuse(); finish(FinishReason.Completed(true)) }
            is SumsubIdEvent.ConsentChecked -> if (current is Agreement) step.value = Agreement(event.checked)
            SumsubIdEvent.Accept -> call { repository.acceptAgreement(); finish(FinishReason.Completed(true)) }
            // Finishes without the true flag that reuse and acceptance pass.
            SumsubIdEvent.Skip, SumsubIdEvent.Continue -> finish(FinishReason.Completed())
            // A null session leaves the step as it is; otherwise the web step remembers current so
            // Back returns to it.
            SumsubIdEvent.OpenProfile -> call { repository.fetchSession()?.let { step.value = Web(it, current) } }
            is SumsubIdEvent.OpenLink -> fireEvent(OpenLinkAction(event.url))
        }
    }

    /** Back leaves the web page and the code screen for the screen before; elsewhere it leaves the step. */
    override fun onFinishCalled(reason: FinishReason): Boolean {
        // The step Back returns to: the remembered screen for the web page, a prefilled email
        // screen for the code screen, none elsewhere.
        val back = when (val current = step.value) {
            is Web -> current.back
            is Code -> Email(login.flow.value.email.orEmpty())
            else -> null
        }
        // True lets the finish go ahead (any reason but Back, or no screen to return to); false
        // means Back was used to move the step back.
        if (reason != FinishReason.Back || back == null) return true
        step.value = back
        return false
    }

    private suspend fun requestCode(email: String) {
        // Every new code starts with an empty field and no error, including after a resend.
        step.value = Code(repository.authenticate(email).id)
    }

    private suspend fun confirm(code: Code) {
        // The result of confirmCode is not read; success is judged from the login state it leaves
        // behind.
        repository.confirmCode(code.authId, code.value)
        val login = login.flow.value
        // Example: a wrong code leaves isLoggedIn false, so the same code screen stays with its
        // typed value and the error shown.
        step.value = when {
            !login.isLoggedIn -> code.copy(error = true)
            login.hasDocs -> Preview(repository.preview().documents)
            else -> NoDocuments
        }
    }

    private fun call(block: suspend () -> Unit) {
        // Progress is hidden even when block fails, because runCatching turns the exception into
        // the throwError call first.
        viewModelScope.launch {
            showProgress(true)
            runCatching { block() }.onFailure { throwError(it, null) }
            showProgress(false)
        }
    }

    private fun isEmail(value: String) = Patterns.EMAIL_ADDRESS.matcher(value).matches()

    private fun screen(step: Step, strings: StringResources): SumsubIdAnalyticsState {
        // Every key gets the sns_reusableId_ prefix; for example, "email_title" becomes
        // sns_reusableId_email_title.
        fun text(key: String) = strings.getString("sns_reusableId_$key")
        // The same skip action serves the email and agreement screens.
        val skip = SumsubIdAction(Control.SkipButton, SumsubIdEvent.Skip)
        // The field screens enable Continue only for non-blank input. The code subtitle gets
        // {email} replaced with the signed-in address. The web page's URL joins baseUrl directly
        // to snsId/profile and adds the session's OAuth code, and the cookie header is passed
        // along with it.
        return when (step) {
            is Email -> SumsubIdFieldState(
                "email", text("email_title"), text("email_subtitle"), text("email_placeholder"), step.value,
                if (step.error) text("email_error") else null, text("action_continue"), step.value.isNotBlank(),
                text("action_skip"), SumsubIdAction(Control.ContinueButton, SumsubIdEvent.Submit), skip, null,
            )
            is Code -> SumsubIdFieldState(
                "code", text("code_title"), text("code_subtitle")?.replace("{email}", login.flow.value.email.orEmpty()),
                text("code_placeholder"), step.value, if (step.error) text("code_error") else null, text("action_continue"),
                step.value.isNotBlank(), text("action_changeEmail"), SumsubIdAction(Control.ContinueButton, SumsubIdEvent.Submit),
                SumsubIdAction(null, SumsubIdEvent.ChangeEmail), SumsubIdAction(null, SumsubIdEvent.ResendCode),
            )
            is Preview -> SumsubIdListState(
                text("preview_title"),
                step.documents.map { SumsubIdGroupItem(it, strings.getString("sns_step_${it}_title") ?: it) },
                text("action_reuse"), SumsubIdAction(Control.ContinueButton, SumsubIdEvent.Reuse),
            )
            NoDocuments -> SumsubIdCheckState(
                text("noDocuments_title"), text("noDocuments_subtitle"), text("action_continue"),
                SumsubIdAction(Control.ContinueButton, SumsubIdEvent.Continue),
            )
            is Agreement -> SumsubIdConfirmState(
                text("agreement_title"), text("agreement_subtitle"), text("agreement_terms"), text("agreement_consent"),
                step.checked, text("agreement_info_first"), text("agreement_info_second"), text("agreement_info_third"),
                text("action_accept"), text("action_skip"), SumsubIdAction(Control.ConfirmButton, SumsubIdEvent.Accept), skip,
            )
            is Web -> ExtraMapper("${baseUrl}snsId/profile?code=${step.session.oauthCode}", baseUrl, step.session.cookieHeader)
        }
    }
}
