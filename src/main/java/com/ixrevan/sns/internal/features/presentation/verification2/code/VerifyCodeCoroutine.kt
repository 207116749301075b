package com.ixrevan.sns.internal.features.presentation.verification2.code

import com.ixrevan.sns.internal.core.common.getErrorMessage
import com.ixrevan.sns.internal.log.Logger2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Checks the entered code, hands a successful response to the view model and shows an error otherwise.
 * Progress is always hidden when the check ends.
 */
internal class VerifyCodeCoroutine(
    private val progressViewModel: OtpInputViewModel,
    private val viewModel: OtpInputViewModel,
    private val type: String,
    private val code: String
) : suspend (CoroutineScope) -> Unit {

    /** As launched by the pin listener, which hands a continuation slot (unused) after [progressViewModel]. */
    constructor(
        progressViewModel: OtpInputViewModel,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
        viewModel: OtpInputViewModel,
        type: String,
        code: String,
    ) : this(progressViewModel, viewModel, type, code)

    /**
     * The repository result is handled inside the try so that progress is hidden in every case.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            (viewModel.errorState as MutableStateFlow<Any?>).value = null
            viewModel.repository.checkCode(type, code)
                .onSuccess {
                    viewModel.handleResponse(it)
                }
                .onFailure {
                    Logger2.e("OtpInputViewModel", "Check code error", it)
                    // The critical check runs before the error text is shown, so a critical
                    // failure is handled first and the message is still displayed.
                    viewModel.checkThrowableIsCritical(it)
                    viewModel.showError(getErrorMessage(it, viewModel.getStrings()))
                }
        } finally {
            // Runs on success, on failure and also when the coroutine is cancelled or throws, so
            // progress never stays visible.
            progressViewModel.showProgress(false)
        }
    }
}
