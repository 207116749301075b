/*
 * Drives a pin-code entry screen: the view model comes from a factory fed by the fragment
 * arguments, each ViewState is drawn by render, and one-off events are collected for the view's
 * lifetime. It runs in one of two modes. Given "arg_otp_params", it shows its opener's texts and
 * only reports back through setResult, either the typed code or a resend request. Otherwise the
 * view model checks the code, and a resend runs ResendCodeCoroutine.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.code

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.ViewAction
import com.ixrevan.sns.core.widget.pincode.SNSPinView
import com.ixrevan.sns.databinding.SnsFragmentVerifyCode2Binding
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.core.common.collect
import com.ixrevan.sns.internal.core.common.getParcelableCompat
import com.ixrevan.sns.internal.core.common.resolve
import com.ixrevan.sns.internal.core.common.showKeyboard
import com.ixrevan.sns.internal.core.presentation.screen.OtpParams
import com.ixrevan.sns.internal.core.presentation.screen.navigation.CodeInput
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.ValidationIdentifierType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OtpInputFragment : BaseFragment<SnsFragmentVerifyCode2Binding, ViewState, OtpInputViewModel>() {

    /**
     * The factory lambda runs on first access to viewModel, so the arguments must already be set
     * by then; createViewModelFactory throws when neither argument is present.
     */
    override val viewModel: OtpInputViewModel by viewModels {
        createViewModelFactory(this)
    }

    override val idDocSetType: String
        get() {
            // In result mode the value comes from the "arg_doc" Document's type and falls back to
            // an empty string when it is missing.
            if (otpParams != null) return arguments?.getParcelableCompat("arg_doc", Document::class.java, null)?.type?.value.orEmpty()
            val codeInput = arguments?.getParcelableCompat("otp_screen", CodeInput::class.java, null)
                ?: throw IllegalArgumentException("OtpInputFragment requires CodeInput in arguments")
            // This when has no else branch, so each new ValidationIdentifierType value needs a
            // branch here.
            return when (codeInput.verificationType) {
                ValidationIdentifierType.EMAIL -> "EMAIL_VERIFICATION"
                ValidationIdentifierType.PHONE -> "PHONE_VERIFICATION"
            }
        }

    override val screen: Screen
        get() = Screen.ConfirmationContactScreen

    /**
     * Once cleared it stays false for the fragment's lifetime, so later renders, including those
     * for a recreated view, do not show the keyboard again.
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
        // Called after super and bound to viewLifecycleOwner, so collection stops when the view is
        // destroyed.
        viewModel.events.collect(viewLifecycleOwner, OtpEventCollector(this))
    }

    /** A refused code ([PinState]) clears the pin for the next try; other events go to the base. */
    override fun handleEvent(event: ViewAction) {
        if (event !is PinState) return super.handleEvent(event)
        @Suppress("UNCHECKED_CAST")
        viewLifecycleOwner.lifecycleScope.launch { (PinResetCollector(this@OtpInputFragment, null) as suspend (PinState) -> Unit)(event) }
    }

    private fun onResendClick() {
        // In result mode the opener sends the new code, so this only reports RESULT_RESEND.
        if (otpParams != null) return setResult(RESULT_RESEND)
        val viewModel = viewModel
        val identifier = viewModel.identifier
        val type = viewModel.identifierType.type
        // With a blank identifier or type, the click does nothing and no progress is shown.
        if (identifier.isNotBlank() && type.isNotBlank()) {
            viewModel.showProgress(true)
            // Runs on Dispatchers.IO in the view model's scope, so the request is not cancelled
            // when the view goes away.
            viewModel.viewModelScope.launch(
                Dispatchers.IO,
                block = ResendCodeCoroutine(viewModel, viewModel, type, identifier)
            )
        }
    }

    private fun render(state: ViewState) {
        // With no binding (the view is gone), the state is dropped.
        val viewBinding = viewBinding ?: return
        if (pendingInitialLoad) {
            pendingInitialLoad = false
            showKeyboard(viewBinding.snsPinCode)
        }

        // A null title or subtitle clears the text rather than leaving the old one.
        viewBinding.snsTitle.text = state.title?.let { resolve(it, requireContext()) }
        viewBinding.snsSubtitle.text = state.subtitle?.let { resolve(it, requireContext()) }

        viewBinding.snsPinCode.setItemCount(state.verificationCodeLength)
        // Set again on every render; in result mode it is replaced a few lines below.
        viewBinding.snsPinCode.setOnTextCompleteListener(PinCompleteListener(this, viewBinding))
        // Opened for a result, the screen shows its opener's texts and hands the typed code back.
        otpParams?.let { params ->
            params.title?.let { viewBinding.snsTitle.text = resolve(it, requireContext()) }
            params.text?.let { viewBinding.snsSubtitle.text = resolve(it, requireContext()) }
            viewBinding.snsPinCode.setOnTextCompleteListener(SNSPinView.OnTextCompleteListener { setResult(RESULT_CODE, bundleOf("result_key_code" to it)); true })
        }

        // A null error both hides the label and clears the pin view's error look.
        viewBinding.snsOtpError.text = state.error
        viewBinding.snsOtpError.isVisible = state.error != null
        viewBinding.snsPinCode.setError(state.error != null)

        // The timer wins over resendEnabled: with timerText "0:30" and resendEnabled true, the
        // button stays disabled and shows "0:30".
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

    /** Set when the screen was opened for a result: its opener sends and checks the code. */
    private val otpParams: OtpParams? get() = arguments?.getParcelableCompat("arg_otp_params", OtpParams::class.java, null)

    internal companion object {
        /** Result codes of a screen opened for a result: a code was typed ("result_key_code"), a new code was asked for. */
        const val RESULT_CODE = 10
        const val RESULT_RESEND = 11

        /**
         * Reads the same "otp_screen" argument as idDocSetType, or the identifier of "arg_otp_params";
         * throws when both are missing.
         */
        fun createViewModelFactory(fragment: OtpInputFragment): ViewModelProvider.Factory {
            val type = fragment.arguments?.getParcelableCompat("otp_screen", CodeInput::class.java, null)
                ?: fragment.otpParams?.let { CodeInput(it.identifier, if ('@' in it.identifier) ValidationIdentifierType.EMAIL else ValidationIdentifierType.PHONE) }
                ?: throw IllegalArgumentException("OtpInputFragment requires CodeInput in arguments")
            return OtpInputViewModelFactory(fragment, type)
        }

    }

}
