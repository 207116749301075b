/*
 * Renders the phone step: the title, subtitle and Send button come from PhoneViewState. Both the
 * button and PhoneScreen's submit callback call onSubmit, which hands a valid number to the host's
 * submitPhoneNumber. The view model is built by the factory below, with the parent fragment's view
 * model as its router. That router must also be a VerificationHostViewModel for the submission
 * cast to succeed.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.phone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.ViewState
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.features.data.repository.extensions.ExtensionsRepository
import com.ixrevan.sns.internal.features.presentation.verification2.host.VerificationHostViewModel

/** The phone screen of the verification host: the number (PhoneScreen), then Send, which opens the code screen. */
internal class PhoneVerificationFragment : BaseFragment<ViewBinding, ViewState, PhoneVerificationViewModel>() {

    override val viewModel: PhoneVerificationViewModel by viewModels { PhoneVerificationViewModelFactory(this) }

    /**
     * The lambdas defer reading viewModel until PhoneScreen calls them, so it is not read while
     * the fragment is being constructed.
     */
    private val phoneScreen = PhoneScreen(this, { viewModel.phoneState }, { onSubmit() })

    override val idDocSetType: String get() = "PHONE_VERIFICATION"

    override val screen: Screen get() = Screen.ConfirmationContactScreen

    override fun provideViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.sns_fragment_video_ident_enter_phone, container, false)
        view.findViewById<View>(R.id.sns_primary_button).setOnClickListener { onSubmit() }
        return ViewBinding { view }
    }

    override fun handleSuccessState(state: ViewState, savedInstanceState: Bundle?) {
        val root = viewBinding?.root ?: return
        // Any other state, such as EmptyState before loading, leaves the views as they are.
        if (state !is PhoneViewState) return
        root.findViewById<TextView>(R.id.sns_title).text = state.title
        root.findViewById<TextView>(R.id.sns_subtitle).text = state.subtitle
        root.findViewById<TextView>(R.id.sns_primary_button).run {
            text = state.buttonText
            isEnabled = state.buttonEnabled
        }
    }

    private fun onSubmit() {
        // No number yet means nothing to submit. An invalid number is ignored as well, and
        // PhoneViewStateTransform also keeps Send disabled for it.
        val number = viewModel.phoneState.phoneNumberState.value as PhoneValidationResult? ?: return
        if (number.isValid) (viewModel.router as VerificationHostViewModel).submitPhoneNumber(number.phoneNumber)
    }
}

/** Builds the phone screen's view model, its router being the host fragment's view model. */
internal class PhoneVerificationViewModelFactory(private val fragment: PhoneVerificationFragment) :
    AbstractSavedStateViewModelFactory(fragment, fragment.arguments) {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        val router = (fragment.requireParentFragment() as BaseFragment<*, *, *>).viewModel as PhoneRouter
        val locator = fragment.serviceLocator
        return PhoneVerificationViewModel(
            router, locator.verificationRepository.value, object : ExtensionsRepository {},
            locator.commonRepository.value, locator.dynamicRepository.value, handle
        ) as T
    }
}
