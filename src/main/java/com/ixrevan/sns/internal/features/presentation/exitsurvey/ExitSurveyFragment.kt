/*
 * Runs the exit survey screen. It checks the inflated layout, puts a form fragment into the
 * content container, and replaces that form with a thanks view when the survey ends. States from
 * ExitSurveyViewModel come in through handleSuccessState. A ShowingState refreshes the button
 * labels and adds the form once, and a SuccessState tracks the chosen reasons and shows the
 * success icon and text. The buttons only send intents to the view model, and finding and removing
 * the form both rely on it being registered under the content container's id.
 */
package com.ixrevan.sns.internal.features.presentation.exitsurvey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings as ViewFinder
import com.ixrevan.sns.R
import com.ixrevan.sns.core.data.listener.SNSIconHandler
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.form.FormFragment
import com.ixrevan.sns.core.theme.SNSMetricElement
import com.ixrevan.sns.core.widget.SNSImageView
import com.ixrevan.sns.core.widget.SNSLinkButton
import com.ixrevan.sns.core.widget.SNSPrimaryButton
import com.ixrevan.sns.core.widget.SNSToolbarView
import com.ixrevan.sns.databinding.ExitSurveyBinding
import com.ixrevan.sns.internal.core.analytics.Control
import com.ixrevan.sns.internal.core.common.DebugFlags
import com.ixrevan.sns.internal.core.common.ViewIdProperty
import com.ixrevan.sns.internal.core.common.applyAlignment
import com.ixrevan.sns.internal.core.common.enableLayoutTransitions
import com.ixrevan.sns.internal.core.common.setTextOrHide
import com.ixrevan.sns.internal.core.presentation.form.FormViewModel
import com.ixrevan.sns.internal.core.presentation.form.FormViewModelOwner
import com.ixrevan.sns.internal.core.presentation.theme.HeaderMetric
import com.ixrevan.sns.internal.core.presentation.theme.SNSThemeCustomization
import com.ixrevan.sns.internal.core.presentation.widget.SNSStepState

internal class ExitSurveyFragment : BaseFragment<ExitSurveyBinding, ExitSurveyState, ExitSurveyViewModel>(),
    FormViewModelOwner {

    companion object {}

    override val logTag: String
        get() = "SNSExitSurveyFragment"
    /**
     * Passed to FormFragment.newInstance and to both analytics track calls in this fragment.
     */
    override val idDocSetType: String
        get() = "TYPE_UNKNOWN"

    /**
     * Created lazily on first access by a factory that gets this fragment, the service locator and
     * the fragment arguments.
     */
    override val viewModel: ExitSurveyViewModel by viewModels {
        ExitSurveyViewModelFactory(this, serviceLocator, arguments)
    }

    override val poweredByText: TextView? by ViewIdProperty(R.id.sns_powered)

    private val toolBar: SNSToolbarView? by ViewIdProperty(R.id.sns_toolbar)
    private val content: ViewGroup? by ViewIdProperty(R.id.sns_content)
    private val btnContinue: TextView? by ViewIdProperty(R.id.sns_continue)
    private val btnSkip: TextView? by ViewIdProperty(R.id.sns_skip)

    /**
     * Returns the survey view model itself as the FormViewModel.
     */
    override fun getFormViewModel(): FormViewModel = viewModel

    override fun provideViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ExitSurveyBinding {
        // attachToRoot is false, so the view comes back unattached to container.
        val view = inflater.inflate(R.layout.sns_fragment_exit_survey, container, false)
        // Every required child has to be present; otherwise the first missing id is reported
        var id = R.id.sns_content
        if ((ViewFinder.findChildViewById(view, id) as FrameLayout?) != null) {
            id = R.id.sns_continue
            if ((ViewFinder.findChildViewById(view, id) as SNSPrimaryButton?) != null) {
                id = R.id.sns_guideline_end
                if ((ViewFinder.findChildViewById(view, id) as Guideline?) != null) {
                    id = R.id.sns_guideline_start
                    if ((ViewFinder.findChildViewById(view, id) as Guideline?) != null) {
                        id = R.id.sns_skip
                        if ((ViewFinder.findChildViewById(view, id) as SNSLinkButton?) != null) {
                            id = R.id.sns_toolbar
                            if ((ViewFinder.findChildViewById(view, id) as SNSToolbarView?) != null) {
                                // The root is cast without a check, so a root that is not a
                                // ConstraintLayout fails here with ClassCastException instead of
                                // the missing-view error.
                                return ExitSurveyBinding(view as ConstraintLayout)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The method name is overloaded, so the smart-cast argument type picks the private
     * SuccessState handler rather than recursing into this one.
     */
    override fun handleSuccessState(state: ExitSurveyState, args: Bundle?) {
        when (state) {
            is ShowingState -> handleShowingState(state)
            is SuccessState -> handleSuccessState(state)
        }
    }

    private fun handleShowingState(state: ShowingState) {
        // This runs even when content is null, while the labels below are set only when the
        // container exists.
        btnContinue?.isEnabled = state.buttonEnabled
        val continueText = state.continueText
        val skipText = state.skipText
        content?.let { container ->
            // The form is added only once
            // Texts are set on every ShowingState, so recreated buttons get their labels again.
            btnContinue?.text = continueText
            btnSkip?.text = skipText
            if (content?.let { childFragmentManager.findFragmentById(it.id) } == null) {
                // No tag is given, so the form can be found only by its container id, as in the
                // check above and in the success handler.
                val tag = null
                val fragment = FormFragment.newInstance("ExitSurvey", idDocSetType)
                childFragmentManager.beginTransaction()
                    .add(container.id, fragment, tag)
                    .commit()
            }
        }
    }

    private fun handleSuccessState(state: SuccessState) {
        // The reasons set is copied to a list in the set's iteration order, so {"a","b"} is sent
        // as ["a","b"].
        analyticsDelegate.track(screen, idDocSetType, Control.ContinueButton, mapOf("reasons" to state.selectedOptions.toList()))
        val successText = state.successText
        val successFragment = content?.let {
            childFragmentManager.findFragmentById(it.id)
        }
        successFragment?.let {
            // commitNow removes the form synchronously, before removeAllViews below clears the
            // container it was in.
            childFragmentManager.beginTransaction().remove(it).commitNow()
        }

        btnContinue?.visibility = View.GONE
        btnSkip?.visibility = View.GONE

        content?.run {
            enableLayoutTransitions(4)
            removeAllViews()
            // With attachToRoot set to true, inflate returns the root, which is content itself, so
            // the lookups below search the whole container.
            val view = LayoutInflater.from(requireContext())
                .inflate(R.layout.sns_exit_survey_success, this, true)
            view.findViewById<SNSImageView>(R.id.sns_success_icon)?.run {
                val snsIconHandler = DebugFlags.iconHandler
                // The success drawable is resolved by name through the configured icon handler and
                // replaces whatever the layout set.
                val icon =
                    snsIconHandler.onResolveIcon(requireContext(), SNSIconHandler.SNSResultIcons.SUCCESS.imageName)
                setImageDrawable(icon)
                setSNSStepState(SNSStepState.APPROVED)
            }
            view.findViewById<TextView>(R.id.sns_success_title)?.setTextOrHide(successText)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolBar?.setCloseButtonVisible(false)

        // Skip is tracked before its intent is sent, while Continue is tracked later, in the
        // success handler, together with the selected reasons.
        btnSkip?.setOnClickListener {
            analyticsDelegate.track(screen, idDocSetType, Control.SkipButton)
            viewModel.intent(SkipIntent)
        }
        // The button starts disabled, and only a ShowingState with buttonEnabled set to true turns
        // it on.
        btnContinue?.isEnabled = false
        btnContinue?.setOnClickListener { viewModel.intent(ContinueIntent) }

        (DebugFlags.customization?.theme as? SNSThemeCustomization)?.let { theme ->
            (theme.metrics?.get(SNSMetricElement.SECTION_HEADER_ALIGNMENT.value) as? HeaderMetric)?.value?.let { align ->
                applyAlignment(align.toInt(), align.toInt(), null, btnContinue, btnSkip)
            }
        }
    }
}
