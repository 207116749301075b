/*
 * Shows the phone-entry screen of the video identification flow: it inflates its layout, checks
 * that each required child view exists, and renders title, subtitle and primary button from the
 * view model's success state. Submission comes either from the button, which disables itself,
 * calls onSubmit and hides the keyboard, or from the PhoneScreen helper, which calls onSubmit
 * directly. A SetResult action from the view model is answered by calling setResult, and every
 * other action goes to the base class.
 */
package com.ixrevan.sns.internal.features.presentation.videoident.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.viewModels
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.ViewAction
import com.ixrevan.sns.core.widget.SNSBackgroundConstraintLayout
import com.ixrevan.sns.core.widget.SNSFlaggedInputLayout
import com.ixrevan.sns.core.widget.SNSH1TextView
import com.ixrevan.sns.core.widget.SNSPrimaryButton
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView
import com.ixrevan.sns.core.widget.SNSTextInputEditText
import com.ixrevan.sns.core.widget.SNSToolbarView
import com.ixrevan.sns.databinding.VideoIdentEnterPhoneBinding
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.core.common.ClickUtils
import com.ixrevan.sns.internal.core.common.hideKeyboard
import com.ixrevan.sns.internal.features.presentation.verification2.phone.PhoneScreen
import androidx.viewbinding.ViewBindings

internal class EnterPhoneFragment : BaseFragment<VideoIdentEnterPhoneBinding, EnterPhoneViewModel.ViewState, EnterPhoneViewModel>() {

    companion object {
        fun newInstance(): EnterPhoneFragment = EnterPhoneFragment()
    }

    /**
     * The view model is built by a factory that receives this fragment, and the property delegate
     * creates it lazily on first access.
     */
    override val viewModel: EnterPhoneViewModel by viewModels { EnterPhoneViewModelFactory(this) }

    /**
     * The controller and the submit call are passed as lambdas, so the lazily created view model
     * is not touched while the fragment itself is being constructed.
     */
    private val phoneNumberHandler = PhoneScreen(
        this,
        { viewModel.phoneNumberController },
        { viewModel.onSubmit() },
    )

    private fun onSubmitInternal() {
        // Disabling first keeps repeated taps from submitting twice; the button only becomes
        // enabled again when a later success state sets enabled to true.
        viewBinding?.primaryButton?.isEnabled = false
        viewModel.onSubmit()
        viewBinding?.phoneInput?.hideKeyboard()
    }

    override val screen get() = Screen.ConfirmationContactScreen

    override val idDocSetType get() = "VIDEO_IDENT"

    override fun handleEvent(event: ViewAction) {
        when (event) {
            is EnterPhoneViewModel.SetResult -> setResult()
            else -> super.handleEvent(event)
        }
    }

    /**
     * Runs for each success state; if the binding is null, for example when there is no view,
     * nothing is updated.
     */
    override fun handleSuccessState(state: EnterPhoneViewModel.ViewState, savedInstanceState: Bundle?) {
        viewBinding?.let {
            it.title.text = state.title
            it.subtitle.text = state.subtitle
            it.primaryButton.let {b ->
                b.text = state.primaryButton?.text
                // A missing primaryButton state leaves the button disabled rather than enabled.
                b.isEnabled = state.primaryButton?.enabled ?: false

                // The click handler is attached again each time a state is applied.
                ClickUtils.setOnClickListener({
                    onSubmitInternal()
                }, b)
            }
        }
    }

    override fun provideViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VideoIdentEnterPhoneBinding? {
        val view = inflater.inflate(R.layout.sns_fragment_video_ident_enter_phone, container, false)
        // Each required child is looked up in turn; the first missing one is reported by its id
        var id = R.id.sns_guideline_end
        // The guidelines, the phone layout and the toolbar are only checked for presence; the
        // binding keeps just the root, the input, the button and the two texts.
        if ((ViewBindings.findChildViewById(view, id) as Guideline?) != null) {
            id = R.id.sns_guideline_start
            if ((ViewBindings.findChildViewById(view, id) as Guideline?) != null) {
                id = R.id.sns_phone
                if ((ViewBindings.findChildViewById(view, id) as SNSFlaggedInputLayout?) != null) {
                    id = R.id.sns_phone_id
                    val phoneInput = ViewBindings.findChildViewById(view, id) as SNSTextInputEditText?
                    if (phoneInput != null) {
                        id = R.id.sns_primary_button
                        val primaryButton = ViewBindings.findChildViewById(view, id) as SNSPrimaryButton?
                        if (primaryButton != null) {
                            id = R.id.sns_subtitle
                            val subtitle = ViewBindings.findChildViewById(view, id) as SNSSubtitle2TextView?
                            if (subtitle != null) {
                                id = R.id.sns_title
                                val title = ViewBindings.findChildViewById(view, id) as SNSH1TextView?
                                if (title != null) {
                                    id = R.id.sns_toolbar
                                    if ((ViewBindings.findChildViewById(view, id) as SNSToolbarView?) != null) {
                                        return VideoIdentEnterPhoneBinding(
                                            view as SNSBackgroundConstraintLayout,
                                            phoneInput,
                                            primaryButton,
                                            subtitle,
                                            title
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // At this point id holds the last lookup that failed; if the subtitle is missing, id is
        // R.id.sns_subtitle and the message names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
