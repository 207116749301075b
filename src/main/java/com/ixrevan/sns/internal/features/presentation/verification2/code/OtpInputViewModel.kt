package com.ixrevan.sns.internal.features.presentation.verification2.code

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.BaseViewModel
import com.ixrevan.sns.core.presentation.base.ScreenData
import com.ixrevan.sns.internal.core.common.getErrorMessage
import com.ixrevan.sns.internal.core.presentation.screen.navigation.CodeInput
import com.ixrevan.sns.internal.features.data.model.common.ValidationIdentifierType
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.data.repository.verification.CheckResponse
import com.ixrevan.sns.internal.features.data.repository.verification.VerificationRepository
import com.ixrevan.sns.internal.features.presentation.verification2.host.CodeRequestFailed
import com.ixrevan.sns.internal.features.presentation.verification2.host.CodeRequested
import com.ixrevan.sns.internal.features.presentation.verification2.host.IdentifiedParcelable
import com.ixrevan.sns.internal.features.presentation.verification2.host.LatestAttemptHolder
import com.ixrevan.sns.internal.features.presentation.verification.CountdownStorage
import com.ixrevan.sns.internal.log.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import retrofit2.HttpException

/** The code screen of [CodeInput]: asks for a code (once per identifier until resent), checks the typed one. */
class OtpInputViewModel internal constructor(
    @JvmField internal val host: CodeRouter,
    @JvmField internal val repository: VerificationRepository,
    codeInput: CodeInput,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
) : BaseViewModel<ViewState>(commonRepository, dynamicRepository) {

    @JvmField val identifier: String = codeInput.identifier
    @JvmField val identifierType: ValidationIdentifierType = codeInput.verificationType

    /** The message under the cells (a refused code ...); cleared on the next edit. */
    @JvmField val errorState: StateFlow<CharSequence?> = MutableStateFlow(null)

    init {
        // A code already sent to this identifier is not sent again on arrival; the user resends it after the countdown.
        if ((host.stepCallback.latestAttemptStore.value as? CodeRequested)?.identifier != identifier) {
            showProgress(true)
            viewModelScope.launch(Dispatchers.IO, block = ResendCodeCoroutine(this, this, identifierType.type, identifier))
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun buildViewStateFlow(data: ScreenData): Flow<ViewState> = combine(
        host.verificationConfig.getFlow(identifier),
        host.stepCallback.latestAttemptStore as StateFlow<IdentifiedParcelable?>,
        errorState,
        OtpStateCombiner(this, data, null) as suspend (Long?, IdentifiedParcelable?, CharSequence?) -> ViewState
    )

    /** Sends a code to [identifier] of [type]; the host keeps the request, and the resend countdown starts. */
    suspend fun requestCode(type: String, identifier: String) {
        repository.requestCode(type, identifier).onSuccess {
            host.verificationConfig.set(identifier, System.currentTimeMillis() + it.resendIn * 1000)
            host.stepCallback.latestAttemptState.handle[host.stepCallback.latestAttemptState.key] =
                CodeRequested(identifier, it.verificationId, it.codeLength)
        }.onFailure {
            Logger2.e("OtpInputViewModel", "Code request error", it)
            host.stepCallback.latestAttemptState.handle[host.stepCallback.latestAttemptState.key] =
                CodeRequestFailed(getErrorMessage(it, getStrings()), identifier)
            host.handleCodeEvent(Failed(it))
        }
    }

    internal fun handleResponse(response: CheckResponse) = host.handleCodeEvent(if (response.status == "verified") Success else Failure)

    /** Shows [message] under the cells; the pin is cleared for the next try ([PinState]). */
    fun showError(message: CharSequence) {
        (errorState as MutableStateFlow).value = message
        fireEvent(PinState)
    }

    /** A refused code (the server's 4xx answer) is the user's to retype; anything else ends the check for the host. */
    fun checkThrowableIsCritical(error: Throwable) {
        if ((error as? HttpException)?.code() !in 400..499) host.handleCodeEvent(Loading)
    }
}

/** The code request's identifier type, as the server's path names it. */
internal val ValidationIdentifierType.type: String get() = name.lowercase()

/** Sends a code to [identifier] of [type] and hides [progressViewModel]'s progress when done. */
internal class ResendCodeCoroutine(
    private val progressViewModel: OtpInputViewModel,
    private val viewModel: OtpInputViewModel,
    private val type: String,
    private val identifier: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.requestCode(type, identifier)
        } finally {
            progressViewModel.showProgress(false)
        }
    }
}

/** The code screen's host when it is opened for a result: the code is the opener's to send and to check. */
internal class ResultCodeRouter(identifier: String) : CodeRouter {
    override val stepCallback = LatestAttemptHolder(SavedStateHandle(mapOf("latestVerificationAttempt" to CodeRequested(identifier, "", 6))))
    override val verificationConfig = CountdownStorage(SavedStateHandle(), HashMap())
    override fun handleCodeEvent(event: LoadState) {}
}

/**
 * Builds the code screen's view model for [codeInput], its host being the parent fragment's view
 * model, or [ResultCodeRouter] when the screen was opened for a result.
 */
internal class OtpInputViewModelFactory(
    private val fragment: OtpInputFragment,
    private val codeInput: CodeInput
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val host = if (fragment.isForResult()) ResultCodeRouter(codeInput.identifier)
        else (fragment.requireParentFragment() as BaseFragment<*, *, *>).viewModel as CodeRouter
        val locator = fragment.serviceLocator
        return OtpInputViewModel(
            host, locator.verificationRepository.value, codeInput,
            locator.commonRepository.value, locator.dynamicRepository.value
        ) as T
    }
}
