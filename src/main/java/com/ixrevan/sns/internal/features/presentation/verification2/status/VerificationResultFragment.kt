/*
 * Shows the outcome of an email or phone verification step: an approved or rejected status icon, a
 * title and an optional button that leads back to the matching input screen. The Status parcelable
 * stored under the "result_screen" argument drives both the doc-set type and the view model
 * factory. The view model comes from ViewModelLazy, whose store and creation extras are taken from
 * this fragment through one shared lazy owner. Each success state delivered by the base class is
 * rendered by bindState.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.status

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.widget.SNSImageView
import com.ixrevan.sns.core.widget.SNSPrimaryButton
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView
import com.ixrevan.sns.core.widget.SNSToolbarView
import com.ixrevan.sns.core.widget.snsStepState
import com.ixrevan.sns.databinding.SnsFragmentVerificationStatus2Binding
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.core.common.DebugFlags
import com.ixrevan.sns.internal.core.common.getParcelableCompat
import com.ixrevan.sns.internal.core.presentation.widget.SNSStepState
import com.ixrevan.sns.internal.features.data.model.common.ValidationIdentifierType
import com.ixrevan.sns.internal.features.presentation.verification2.host.VerificationHostViewModel
import com.ixrevan.sns.internal.core.presentation.screen.navigation.Status
import com.ixrevan.sns.internal.core.presentation.screen.navigation.EmailInput
import com.ixrevan.sns.internal.core.presentation.screen.navigation.PhoneInput
import kotlin.Lazy

internal class VerificationResultFragment :
    BaseFragment<SnsFragmentVerificationStatus2Binding, ViewState, VerificationResultViewModel>() {

    /**
     * Derived from the Status argument on every read: EMAIL maps to "EMAIL_VERIFICATION" and PHONE
     * to "PHONE_VERIFICATION". A missing argument throws IllegalArgumentException instead of
     * returning null.
     */
    override val idDocSetType: String?
        get() {
            val resultScreen = arguments?.getParcelableCompat("result_screen", Status::class.java, null)
                ?: throw IllegalArgumentException("VerificationResultFragment requires Status in arguments")
            return when (resultScreen.verificationType) {
                ValidationIdentifierType.EMAIL -> "EMAIL_VERIFICATION"
                ValidationIdentifierType.PHONE -> "PHONE_VERIFICATION"
            }
        }

    override val screen: Screen
        get() = Screen.ConfirmationContactScreen

    /**
     * ownerLazy is built once and shared by the store and extras providers, so both resolve the
     * same owner, which is this fragment; LazyThreadSafetyMode.NONE skips locking, so it must be
     * read from a single thread.
     */
    private val viewModelLazy: Lazy<VerificationResultViewModel> = run {
        // Factory creation is deferred until ViewModelLazy first needs it, so the arguments are
        // read at that moment, not when the fragment is constructed.
        val factoryProducer = { createViewModelFactory(this) }
        val ownerLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelStoreOwnerProvider(FragmentProvider(this)))
        ViewModelLazy(
            VerificationResultViewModel::class,
            ViewModelStoreProvider(ownerLazy),
            factoryProducer,
            CreationExtrasProvider(ownerLazy),
        )
    }

    /**
     * The first access creates the view model or retrieves it from the fragment's store; later
     * accesses return the same instance.
     */
    override val viewModel: VerificationResultViewModel
        get() = viewModelLazy.value

    override fun handleSuccessState(state: ViewState, args: Bundle?) {
        bindState(state)
    }

    /**
     * Inflates the layout without attaching it, then checks each required child in turn; id always
     * holds the last view looked up, so a missing view is named in the error. The three guidelines
     * and the toolbar are checked but not passed to the binding.
     */
    override fun provideViewBinding(inflater: LayoutInflater, container: ViewGroup?): SnsFragmentVerificationStatus2Binding {
        val view = inflater.inflate(R.layout.sns_fragment_verification_status2, container, false)
        var id = R.id.sns_guideline_center
        if (ViewBindings.findChildViewById<Guideline>(view, id) != null) {
            id = R.id.sns_guideline_end
            if (ViewBindings.findChildViewById<Guideline>(view, id) != null) {
                id = R.id.sns_guideline_start
                if (ViewBindings.findChildViewById<Guideline>(view, id) != null) {
                    id = R.id.sns_primary_button
                    val primaryButton = ViewBindings.findChildViewById<SNSPrimaryButton>(view, id)
                    if (primaryButton != null) {
                        id = R.id.sns_status_comment
                        val statusComment = ViewBindings.findChildViewById<SNSSubtitle2TextView>(view, id)
                        if (statusComment != null) {
                            id = R.id.sns_status_icon
                            val statusIcon = ViewBindings.findChildViewById<SNSImageView>(view, id)
                            if (statusIcon != null) {
                                id = R.id.sns_toolbar
                                if (ViewBindings.findChildViewById<SNSToolbarView>(view, id) != null) {
                                    // The cast requires the layout's root to be a
                                    // ConstraintLayout.
                                    return SnsFragmentVerificationStatus2Binding(
                                        view as ConstraintLayout,
                                        primaryButton,
                                        statusComment,
                                        statusIcon,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; for example, if sns_status_icon is absent, id still
        // holds that id and the message names its resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private fun bindState(state: ViewState) {
        // Does nothing when viewBinding is null.
        val view = viewBinding ?: return

        view.snsStatusIcon.run {
            // isFailure true gives the REJECTED step state, false gives APPROVED.
            snsStepState = if (state.isFailure) {
                SNSStepState.REJECTED
            } else {
                SNSStepState.APPROVED
            }

            // The icon key in the state is turned into a drawable by DebugFlags.iconHandler using
            // this fragment's context.
            setImageDrawable(DebugFlags.iconHandler.onResolveIcon(requireContext(), state.icon))
        }

        view.snsStatusComment.run {
            text = state.title
        }

        // A null label hides the button with GONE so it takes no layout space; a non-null label
        // shows, labels and enables it.
        if (state.primaryButton != null) {
            view.snsPrimaryButton.run {
                visibility = View.VISIBLE
                text = state.primaryButton
                isEnabled = true
                // On click, pushes the input screen for the host's identifier type onto the host
                // back stack: EMAIL leads to EmailInput, PHONE to PhoneInput. The host must be a
                // VerificationHostViewModel or the cast throws.
                setOnClickListener {
                    val host = viewModelLazy.value.host as VerificationHostViewModel
                    val router = host.backStack
                    val next = when (host.identifierType) {
                        ValidationIdentifierType.EMAIL -> EmailInput.INSTANCE
                        ValidationIdentifierType.PHONE -> PhoneInput.INSTANCE
                    }
                    router.push(next)
                }
            }
        } else {
            view.snsPrimaryButton.visibility = View.GONE
        }
    }

    /**
     * Reads the Status argument again for the factory and throws IllegalArgumentException if it is
     * absent, so the fragment must always be created with that argument.
     */
    private fun createViewModelFactory(fragment: VerificationResultFragment): ViewModelProvider.Factory {
        val screenArgs = fragment.arguments?.getParcelableCompat("result_screen", Status::class.java, null)
            ?: throw IllegalArgumentException("VerificationResultFragment requires Status in arguments")
        return VerificationResultViewModelFactory(fragment, screenArgs)
    }
}
