/*
 * Hosts the email or phone verification steps. It builds its view model from fragment arguments,
 * creates a child fragment for each screen destination, and turns host events into numbered
 * results or a finish. The view model is resolved lazily through small provider objects that treat
 * this fragment as both the store owner and the extras source. The verification type argument is
 * required: both the factory and idDocSetType read it and fail without it.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.host

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.base.ViewAction
import com.ixrevan.sns.databinding.VerificationHostBinding
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.core.common.getArgument
import com.ixrevan.sns.internal.core.presentation.screen.base.ScreenFragment
import com.ixrevan.sns.internal.core.presentation.screen.base.ScreenItems
import com.ixrevan.sns.internal.core.presentation.screen.navigation.CodeInput
import com.ixrevan.sns.internal.core.presentation.screen.navigation.EmailInput
import com.ixrevan.sns.internal.core.presentation.screen.navigation.Instructions
import com.ixrevan.sns.internal.core.presentation.intro.StepInfo
import com.ixrevan.sns.internal.features.presentation.intro.IntroFragment
import com.ixrevan.sns.internal.core.presentation.screen.navigation.PhoneInput
import com.ixrevan.sns.internal.core.presentation.screen.navigation.Status
import com.ixrevan.sns.internal.features.presentation.verification2.email.EmailFragment
import com.ixrevan.sns.internal.features.presentation.verification2.phone.PhoneVerificationFragment
import com.ixrevan.sns.internal.features.presentation.verification2.status.VerificationResultFragment
import com.ixrevan.sns.internal.core.presentation.screen.navigation.ScreenDestination
import com.ixrevan.sns.internal.features.data.model.common.ValidationIdentifierType
import com.ixrevan.sns.internal.features.presentation.verification2.code.OtpInputFragment

internal class VerificationStepHostFragment :
    ScreenFragment<VerificationHostBinding, ScreenItems, VerificationHostViewModel>() {

    /**
     * The owner lazy is unsynchronized, so the first read must happen on one thread. ViewModelLazy
     * calls the factory producer only at that point, so arguments must be set before viewModel is
     * first used.
     */
    override val viewModel: VerificationHostViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelStoreOwnerProvider(FragmentProvider(this))
    ).let { owner ->
        ViewModelLazy(
            VerificationHostViewModel::class,
            ViewModelStoreProvider(owner),
            { createViewModelFactory() },
            CreationExtrasProvider(owner)
        )
    }

    override val containerId: Int = R.id.sns_verification_container

    /**
     * Code and status screens receive their destination in arguments under fixed keys. Any
     * destination not listed here throws IllegalStateException.
     */
    override fun createFragment(screen: ScreenDestination): Fragment = when (screen) {
        is CodeInput -> OtpInputFragment().apply { arguments = bundleOf("otp_screen" to screen) }
        is EmailInput -> EmailFragment()
        is PhoneInput -> PhoneVerificationFragment()
        is Status -> VerificationResultFragment().apply { arguments = bundleOf("result_screen" to screen) }
        is Instructions -> IntroFragment.newInstance(StepInfo(screen.step, screen.scene, screen.documentType, null))
        else -> error("No screen for $screen")
    }

    override val idDocSetType: String
        get() {
            // requireNotNull throws IllegalArgumentException with this message when the argument
            // is missing or there are no arguments at all.
            val type = requireNotNull(
                arguments?.getArgument("VerificationType", ValidationIdentifierType::class.java, null)
            ) { "VerificationStepHostFragment requires ValidationIdentifierType in arguments" }
            return when (type) {
                ValidationIdentifierType.EMAIL -> "EMAIL_VERIFICATION"
                ValidationIdentifierType.PHONE -> "PHONE_VERIFICATION"
            }
        }

    override val screen: Screen get() = Screen.ConfirmationContactScreen

    override fun handleEvent(event: ViewAction) {
        // Events other than HostResultBase go to the base handler unchanged.
        if (event !is HostResultBase) {
            return super.handleEvent(event)
        }
        // Results are 1 for finished, 2 for closed, 4 for errored and 5 for cancelled. When not
        // opened for a result, Finished completes the step.
        when (event) {
            is Finished -> {
                if (isForResult()) setResult(1)
                else finish(FinishReason.Completed())
            }
            is Closed -> setResult(2)
            is Errored -> setResult(4)
            is Cancelled -> setResult(5)
        }
    }

    override fun provideViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VerificationHostBinding {
        // Inflated without attaching to the container, and the layout root must be a FrameLayout
        // or the cast throws.
        val view = inflater.inflate(R.layout.sns_fragment_verification_host2, container, false)
            ?: throw NullPointerException("rootView")
        return VerificationHostBinding(view as FrameLayout)
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        val type = requireNotNull(
            arguments?.getArgument("VerificationType", ValidationIdentifierType::class.java, null)
        ) { "VerificationStepHostFragment requires ValidationIdentifierType in arguments" }
        // Both flags default to false when the key or the whole arguments bundle is missing.
        val embedded = arguments?.getBoolean("VerificationEmbedded", false) ?: false
        val sendImmediately = arguments?.getBoolean("SendPhoneCodeImmediately", false) ?: false
        return VerificationViewModelFactory(this, type, embedded, sendImmediately)
    }
}
