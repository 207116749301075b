package com.ixrevan.sns.internal.features.presentation.verification2.code

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.databinding.SnsFragmentVerifyCode2Binding
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.core.common.collect
import com.ixrevan.sns.internal.core.common.getParcelableCompat
import com.ixrevan.sns.internal.core.common.resolve
import com.ixrevan.sns.internal.core.common.showKeyboard
import com.ixrevan.sns.internal.core.presentation.screen.navigation.CodeInput
import com.ixrevan.sns.internal.features.data.model.common.ValidationIdentifierType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OtpInputFragment : BaseFragment<SnsFragmentVerifyCode2Binding, ViewState, OtpInputViewModel>() {

    override val viewModel: OtpInputViewModel by viewModels {
        createViewModelFactory(this)
    }

    override val idDocSetType: String
        get() {
            // The fragment cannot work without a CodeInput under "otp_screen". A missing argument
            // throws here instead of giving a default.
            val codeInput = arguments?.getParcelableCompat("otp_screen", CodeInput::class.java, null)
                ?: throw IllegalArgumentException("OtpInputFragment requires CodeInput in arguments")
            // This `when` is exhaustive over the enum, so adding an identifier type will not
            // compile until it is mapped here.
            return when (codeInput.verificationType) {
                ValidationIdentifierType.EMAIL -> "EMAIL_VERIFICATION"
                ValidationIdentifierType.PHONE -> "PHONE_VERIFICATION"
            }
        }

    override val screen: Screen
        get() = Screen.ConfirmationContactScreen

    /**
     * Makes the keyboard open only on the first render and not each time the state changes.
     */
    private var pendingInitialLoad: Boolean = true

    override fun provideViewBinding(inflater: LayoutInflater, container: ViewGroup?): SnsFragmentVerifyCode2Binding {
        return SnsFragmentVerifyCode2Binding.inflate(inflater, container, false)
    }

    override fun handleSuccessState(state: ViewState, savedInstanceState: Bundle?) {
        render(state)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private fun onResendClick() {
        val viewModel = viewModel
        val identifier = viewModel.identifier
        val type = viewModel.identifierType.type
        // A blank identifier or type makes the click do nothing, and progress is not shown.
        if (identifier.isNotBlank() && type.isNotBlank()) {
            viewModel.showProgress(true)
            // The work runs in viewModelScope on the IO dispatcher, so it is tied to the view
            // model and not to the fragment's view.
            viewModel.viewModelScope.launch(
                Dispatchers.IO,
                block = ResendCodeCoroutine(viewModel, viewModel, type, identifier)
            )
        }
    }

    private fun render(state: ViewState) {
        // Returns without rendering when the view is already destroyed.
        val viewBinding = viewBinding ?: return
        if (pendingInitialLoad) {
            pendingInitialLoad = false
            showKeyboard(viewBinding.snsPinCode)
        }

        viewBinding.snsTitle.text = state.title?.let { resolve(it, requireContext()) }
        viewBinding.snsSubtitle.text = state.subtitle?.let { resolve(it, requireContext()) }

        viewBinding.snsPinCode.setItemCount(state.verificationCodeLength)
        // The listener is replaced on every render so that it always uses the current binding.
        viewBinding.snsPinCode.setOnTextCompleteListener(PinCompleteListener(this, viewBinding))

        viewBinding.snsOtpError.text = state.error
        viewBinding.snsOtpError.isVisible = state.error != null
        viewBinding.snsPinCode.setError(state.error != null)

        // A running timer wins over resendEnabled: the button stays disabled and shows the
        // countdown text.
        if (state.timerText != null) {
            viewBinding.snsResendVerificationCode.isEnabled = false
            viewBinding.snsResendVerificationCode.text = state.timerText
            viewBinding.snsResendVerificationCode.setOnClickListener(null)
        } else if (state.resendEnabled) {
            viewBinding.snsResendVerificationCode.isEnabled = true
            viewBinding.snsResendVerificationCode.text = state.resendButtonText
            viewBinding.snsResendVerificationCode.setOnClickListener { onResendClick() }
        } else {
            viewBinding.snsResendVerificationCode.isEnabled = false
            viewBinding.snsResendVerificationCode.text = state.resendButtonText
            viewBinding.snsResendVerificationCode.setOnClickListener(null)
        }

        viewBinding.snsPinCode.requestFocus()
    }

    internal companion object {

        /**
         * Reads the same "otp_screen" argument as idDocSetType and also throws when it is missing.
         */
        fun createViewModelFactory(fragment: OtpInputFragment): ViewModelProvider.Factory {
            val type = fragment.arguments?.getParcelableCompat("otp_screen", CodeInput::class.java, null)
                ?: throw IllegalArgumentException("OtpInputFragment requires CodeInput in arguments")
            return OtpInputViewModelFactory(fragment, type)
        }

    }

}
