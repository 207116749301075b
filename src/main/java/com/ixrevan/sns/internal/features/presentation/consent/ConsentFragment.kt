/*
 * Renders one consent-style step and routes its agreement links. `newInstance` puts the step type
 * into the arguments, and the view model factory reads it back, so the arguments must be set
 * before `viewModel` is first read. On a success state, `handleSuccessState` fills the title, the
 * text and the button. The text's URL spans are rewritten so that a click calls
 * `ConsentViewModel.onLinkClicked` instead of opening the link. The view model answers with an
 * `AgreementLinkEvent`, and `handleEvent` either shows its HTML in an alert dialog or starts an
 * `ACTION_VIEW` intent for its URL.
 */
package com.ixrevan.sns.internal.features.presentation.consent

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.ViewAction
import com.ixrevan.sns.core.widget.SNSAlertDialogBuilder
import com.ixrevan.sns.internal.core.common.StringResolver
import com.ixrevan.sns.internal.features.presentation.utils.OpenUrl
import com.ixrevan.sns.internal.features.presentation.utils.ShowContent
import com.ixrevan.sns.internal.log.Logger2

/**
 * The welcome and agreement steps' screen: the server's title for the step, the applicant's
 * agreements with their links (shown in place or opened in the browser) and a button that
 * completes the step.
 */
class ConsentFragment : BaseFragment<ViewBinding, ConsentViewState, ConsentViewModel>() {

    override val idDocSetType: String? get() = null

    override val layoutId: Int get() = R.layout.sns_fragment_consent

    /**
     * Resolved once, with no locking, and shared by the store provider and the creation-extras
     * provider, so both read the same owner.
     */
    private val ownerLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelOwnerProvider(FragmentProvider(this)))

    /**
     * `requireArguments` throws if the fragment was not built with arguments. A missing step type
     * becomes "", which makes the view model look up keys such as "sns_step__title".
     */
    override val viewModel: ConsentViewModel by ViewModelLazy(ConsentViewModel::class, ViewModelStoreProvider(ownerLazy), {
        val stepType = requireArguments().getString(ARG_STEP_TYPE).orEmpty()
        val services = serviceLocator
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ConsentViewModel(stepType, services.commonRepository.value, services.dynamicRepository.value) as T
        }
    }, CreationExtrasProvider(ownerLazy))

    override fun handleSuccessState(state: ConsentViewState, savedInstanceState: Bundle?) {
        // With no view yet or any more, the state is dropped and nothing is rendered.
        val root = view ?: return
        root.findViewById<TextView>(R.id.sns_title).text = state.title
        root.findViewById<TextView>(R.id.sns_subtitle).apply {
            // Without `LinkMovementMethod` the `TextView` would not pass touches to the rewritten
            // `ClickableSpan`s, so the links would do nothing.
            text = state.text.withLinksTo { viewModel.onLinkClicked(it) }
            movementMethod = LinkMovementMethod.getInstance()
        }
        root.findViewById<TextView>(R.id.sns_primary_button).apply {
            text = state.buttonText
            setOnClickListener { viewModel.finish() }
        }
    }

    override fun handleEvent(event: ViewAction) {
        // An event that is not an `AgreementLinkEvent` gives a null action. That null, and any
        // action type other than the two below, goes to the base class.
        when (val action = (event as? AgreementLinkEvent)?.action) {
            is ShowContent -> SNSAlertDialogBuilder(requireContext()).setMessage(StringResolver.resolveHtml(action.html, null))
                .setPositiveButton(android.R.string.ok, null).show()
            is OpenUrl -> try {
                // If no installed app can handle `ACTION_VIEW` for this URI, the exception is
                // logged and the click does nothing.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(action.url)))
            } catch (e: ActivityNotFoundException) {
                Logger2.d(logTag, "No app to open link: ${action.url}")
            }
            else -> super.handleEvent(event)
        }
    }

    /** The links of this text handed to [onClick] instead of the browser. */
    private fun CharSequence.withLinksTo(onClick: (String) -> Unit): CharSequence = apply {
        // `apply` returns the same object, so a `Spannable` is changed in place. Any other
        // `CharSequence` is returned as it is.
        if (this !is Spannable) return@apply
        // Each `URLSpan` is replaced by a `ClickableSpan` with the same start, end and flags,
        // which passes the span's URL to `onClick`. The `URLSpan` is removed so that its default
        // browser opening does not also run.
        getSpans(0, length, URLSpan::class.java).forEach { span ->
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = onClick(span.url)
            }, getSpanStart(span), getSpanEnd(span), getSpanFlags(span))
            removeSpan(span)
        }
    }

    companion object {
        /**
         * Bundle key shared by `newInstance`, which writes it, and the view model factory, which
         * reads it.
         */
        private const val ARG_STEP_TYPE = "sns_param_step_type"

        /** The screen of the step of [stepType] ("welcome", "agreement", "welcomeWithAgreement"). */
        fun newInstance(stepType: String) = ConsentFragment().apply { arguments = bundleOf(ARG_STEP_TYPE to stepType) }
    }
}
