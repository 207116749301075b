/*
 * Shows the verification status screen. StatusFragment builds StatusViewModel with the step type
 * from its arguments, and the view model turns the screen data's strings into a single
 * StatusViewState. handleSuccessState writes that state to a hand-built binding. The primary
 * button and the toolbar's close button both go through close(), which finishes the SDK as a
 * successful completion.
 */
package com.ixrevan.sns.internal.features.presentation.status

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixrevan.sns.R
import com.ixrevan.sns.core.data.listener.SNSIconHandler
import com.ixrevan.sns.core.data.model.SNSCompletionResult
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.BaseViewModel
import com.ixrevan.sns.core.presentation.base.ScreenData
import com.ixrevan.sns.core.presentation.base.ViewState
import com.ixrevan.sns.core.widget.SNSToolbarView
import com.ixrevan.sns.core.widget.setSnsStepState
import com.ixrevan.sns.databinding.SnsFragmentVerificationStatus2Binding
import com.ixrevan.sns.internal.core.common.DebugFlags
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.core.presentation.widget.SNSStepState
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * The verification status screen the router opens for the verificationInProgress and
 * verificationCompleted steps: the status icon, the server's text for the step and a button that
 * ends the SDK.
 */
class StatusFragment : BaseFragment<SnsFragmentVerificationStatus2Binding, StatusViewState, StatusViewModel>() {

    /**
     * No document set is tied to this screen.
     */
    override val idDocSetType: String? get() = null

    override val viewModel: StatusViewModel by viewModels {
        // A missing argument becomes an empty string, which gives the PROCESSING state and the
        // string key "sns_status__title".
        val stepType = requireArguments().getString(ARG_STEP_TYPE).orEmpty()
        // The lambda runs only when the view model is first needed, so the fragment must be
        // attached by then.
        val services = serviceLocator
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                StatusViewModel(stepType, services.commonRepository.value, services.dynamicRepository.value) as T
        }
    }

    override fun provideViewBinding(inflater: LayoutInflater, container: ViewGroup?): SnsFragmentVerificationStatus2Binding {
        // The layout's root must be a ConstraintLayout or the cast throws; the binding takes the
        // button, the comment and the icon in that constructor order.
        val root = inflater.inflate(R.layout.sns_fragment_verification_status2, container, false) as ConstraintLayout
        return SnsFragmentVerificationStatus2Binding(root, root.findViewById(R.id.sns_primary_button),
            root.findViewById(R.id.sns_status_comment), root.findViewById(R.id.sns_status_icon))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // the toolbar's X closes as the screen's button does
        view.findViewById<SNSToolbarView>(R.id.sns_toolbar).setOnCloseButtonClickListener { close() }
    }

    override fun handleSuccessState(state: StatusViewState, savedInstanceState: Bundle?) {
        // After the view is destroyed there is no binding, and the state is dropped.
        val binding = viewBinding ?: return
        // the result icon, tinted by the step's state (as the exit survey's thanks screen shows it while processing)
        binding.snsStatusIcon.setImageDrawable(DebugFlags.iconHandler.onResolveIcon(requireContext(), SNSIconHandler.SNSResultIcons.SUCCESS.imageName))
        // Sets the icon's look from the state: APPROVED for verificationCompleted, PROCESSING
        // otherwise.
        binding.snsStatusIcon.setSnsStepState(state.stepState)
        binding.snsStatusComment.text = state.text
        // The button stays hidden until the first state arrives.
        binding.snsPrimaryButton.visibility = View.VISIBLE
        binding.snsPrimaryButton.text = state.buttonText
        // Set on each state; a new listener replaces the old one.
        binding.snsPrimaryButton.setOnClickListener { close() }
    }

    /**
     * Both exits finish with Complete(SuccessTermination), whichever step type is shown.
     */
    private fun close() = viewModel.finish(FinishReason.Complete(SNSCompletionResult.SuccessTermination))

    companion object {
        // This key is shared by newInstance and the view model factory.
        private const val ARG_STEP_TYPE = "sns_param_step_type"

        /** The status screen of the step of [stepType] ("verificationInProgress", "verificationCompleted"). */
        fun newInstance(stepType: String) = StatusFragment().apply { arguments = bundleOf(ARG_STEP_TYPE to stepType) }
    }
}

/**
 * The one state the status screen renders: the icon's step state, the comment text and the button
 * label.
 */
class StatusViewState(val stepState: SNSStepState, val text: CharSequence, val buttonText: CharSequence) : ViewState()

/** Builds the status screen from the server strings `sns_status_<stepType>_title` and `sns_status_action_close`. */
class StatusViewModel(
    private val stepType: String,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
) : BaseViewModel<StatusViewState>(commonRepository, dynamicRepository) {

    /**
     * Emits a single state and then completes. If the strings or a key are missing, the text is
     * empty.
     */
    override fun buildViewStateFlow(data: ScreenData): Flow<StatusViewState> {
        val strings = data.strings
        // For example, "verificationInProgress" gives PROCESSING and reads
        // "sns_status_verificationInProgress_title".
        return flowOf(StatusViewState(
            if (stepType == "verificationCompleted") SNSStepState.APPROVED else SNSStepState.PROCESSING,
            strings?.getString("sns_status_${stepType}_title").orEmpty(),
            strings?.getString("sns_status_action_close").orEmpty(),
        ))
    }
}
