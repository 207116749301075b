/*
 * Renders the e-mail step and passes a valid address on. On each render, the view state sets the
 * title, subtitle, field, footer and Send button. Edits go to EmailTextWatcher, and Send runs
 * onSend. onSend reads the view model's input. For a valid address it pushes a CodeInput onto the
 * host's back stack; otherwise it launches the validation error handler. The host must be a
 * VerificationHostViewModel for that push to work.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.email

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.widget.SNSTextInputLayout
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.core.presentation.screen.navigation.CodeInput
import com.ixrevan.sns.internal.features.data.model.common.ValidationIdentifierType
import com.ixrevan.sns.internal.features.presentation.verification2.host.VerificationHostViewModel
import kotlinx.coroutines.launch

/** Whether [email] is an e-mail address the code can be sent to. */
internal fun isValidEmail(email: String?): Boolean = email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches()

/**
 * The e-mail screen of the verification host: the address (the one on file, locked when the
 * profile does not let it change), then Send, which opens the code screen for a valid address
 * and shows the invalid-address message otherwise.
 */
class EmailFragment : BaseFragment<ViewBinding, ViewState, EmailViewModel>() {

    // Resolved lazily without locking, so the first read must happen on the main thread. The owner
    // from EmailFragmentProvider supplies the store and the creation extras, and
    // EmailViewModelFactory builds the view model when none exists yet.
    override val viewModel: EmailViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelOwnerProvider(EmailFragmentProvider(this))
    ).let { owner ->
        ViewModelLazy(EmailViewModel::class, ViewModelStoreProvider(owner), { EmailViewModelFactory(this) }, CreationExtrasProvider(owner))
    }

    override val idDocSetType: String get() = "EMAIL_VERIFICATION"

    override val screen: Screen get() = Screen.ConfirmationContactScreen

    override fun provideViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.sns_fragment_verification_email2, container, false)
        // The watcher is added once, at inflation, not on each render.
        view.findViewById<TextView>(R.id.sns_email_input).addTextChangedListener(EmailTextWatcher(this))
        view.findViewById<View>(R.id.sns_primary_button).setOnClickListener { onSend() }
        return ViewBinding { view }
    }

    override fun handleSuccessState(state: ViewState, savedInstanceState: Bundle?) {
        // Nothing is drawn while there is no binding, that is, before the view exists or after it
        // is gone.
        val root = viewBinding?.root ?: return
        root.findViewById<TextView>(R.id.sns_title).text = state.title
        root.findViewById<TextView>(R.id.sns_subtitle).text = state.subtitle
        val input = root.findViewById<TextView>(R.id.sns_email_input)
        // The address on file is written once, into an empty field.
        if (input.text.isNullOrEmpty() && state.inputState.initialValue != null) input.text = state.inputState.initialValue
        root.findViewById<SNSTextInputLayout>(R.id.sns_email).run {
            hint = state.inputState.hint
            error = state.inputState.error
            // An address the profile cannot change is still shown, but the field is locked.
            isEnabled = !state.inputState.inputDisabled
        }
        root.findViewById<TextView>(R.id.sns_footer).run {
            text = state.footer
            // A null footer collapses the view, so it takes no space.
            visibility = if (state.footer == null) View.GONE else View.VISIBLE
        }
        root.findViewById<TextView>(R.id.sns_primary_button).run {
            text = state.primaryButton.text
            isEnabled = state.primaryButton.enabled
        }
    }

    private fun onSend() {
        // Validity is checked here, not only through the button's state. A null input fails
        // isValidEmail, which is what lets email!! below hold.
        val email = viewModel.inputFlow.value as String?
        if (isValidEmail(email)) {
            (viewModel.host as VerificationHostViewModel).backStack.push(CodeInput(email!!, ValidationIdentifierType.EMAIL))
        } else {
            // Launched in the view's lifecycle scope, so it is cancelled along with the view.
            viewLifecycleOwner.lifecycleScope.launch { EmailValidationErrorHandler(viewModel)() }
        }
    }
}
