/*
 * Shows a step's intro: each section of the state becomes a title with optional text in
 * sns_content, and the button goes on through onContinue. The step, scene and document set type
 * travel in the arguments; idDocSetType reads the type back from them.
 */
package com.ixrevan.sns.internal.features.presentation.intro

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.widget.SNSH1TextView
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView
import com.ixrevan.sns.internal.core.presentation.intro.StepInfo
import kotlinx.coroutines.launch

/**
 * The intro (instructions) shown before a step: the step's sections from the server strings and
 * a button that goes on to the step. Its view model is built by [IntroViewModelFactory] from the
 * arguments ([newInstance]).
 */
internal class IntroFragment : BaseFragment<ViewBinding, IntroViewState, IntroViewModel>() {

    override val viewModel: IntroViewModel by viewModels { IntroViewModelFactory(this, serviceLocator) }

    /**
     * Null when there are no arguments or the type was null.
     */
    override val idDocSetType: String? get() = arguments?.getString(ARG_DOCUMENT_TYPE)

    override val layoutId: Int get() = R.layout.sns_fragment_intro

    override fun handleSuccessState(state: IntroViewState, savedInstanceState: Bundle?) {
        val root = view ?: return
        root.findViewById<LinearLayout>(R.id.sns_content).apply {
            // Cleared so repeated states don't stack up sections.
            removeAllViews()
            state.sections.forEach { section ->
                addView(SNSH1TextView(context).apply { text = section.title })
                // A section without text shows only its title.
                section.text?.let { addView(SNSSubtitle2TextView(context).apply { text = it }) }
            }
        }
        val button = root.findViewById<TextView>(R.id.sns_primary_button)
        button.setOnClickListener { viewModel.onContinue() }
        // The label loads in a coroutine tied to the view's lifecycle on every state; a missing
        // string leaves the button blank.
        viewLifecycleOwner.lifecycleScope.launch { button.text = viewModel.getString("sns_instructions_action_continue").orEmpty() }
    }

    companion object {
        private const val ARG_STEP = "sns_param_step"
        private const val ARG_SCENE = "sns_param_scene"
        private const val ARG_DOCUMENT_TYPE = "sns_param_document_type"

        /** The intro of the step of [stepInfo] (InstructionsData.stepInfo). */
        fun newInstance(stepInfo: StepInfo) = IntroFragment().apply {
            // Scene and document type may be null, and bundleOf stores them as nulls.
            arguments = bundleOf(ARG_STEP to stepInfo.integrationStep, ARG_SCENE to stepInfo.integrationScene,
                ARG_DOCUMENT_TYPE to stepInfo.integrationIdDocSetType)
        }
    }
}
