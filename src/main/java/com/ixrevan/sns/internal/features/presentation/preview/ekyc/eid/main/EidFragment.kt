/*
 * Runs the eID (E_KYC) step screen. Each EidViewState holds one of four items: PIN type selection,
 * PIN input, scanning, or a Status outcome. handleSuccessState shows or hides a fixed set of views
 * for that item, fills them in and rebinds both buttons. handleEvent runs vendor interactions on
 * the host activity, clears and focuses the PIN field, shows PIN explanations in a dialog, or
 * cancels reading. The companion's @JvmStatic functions take the fragment and pass button results
 * to EidMainViewModel through onAction or onPinEntered.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.ViewAction
import com.ixrevan.sns.core.widget.SNSAlertDialogBuilder
import com.ixrevan.sns.internal.core.common.ClosedByUser
import com.ixrevan.sns.internal.core.presentation.nfc.NfcDialog

/** The eID screens of the step [idDocSetType] (its E_KYC document set). */
internal class EidFragment : BaseFragment<ViewBinding, EidViewState, EidMainViewModel>() {

    /**
     * This is read from the arguments on every access, so it is null for an instance not made by
     * newInstance.
     */
    override val idDocSetType: String? get() = arguments?.getString(ARG_ID_DOC_SET_TYPE)

    override val layoutId: Int get() = R.layout.sns_fragment_eid

    /** Set when the user dismissed the NFC dialog, which closes the screen. */
    var nfcDialogCanceled = false

    /**
     * The view model is created on the first access. The owner is resolved lazily without
     * synchronization, so it is meant for main-thread use.
     */
    override val viewModel: EidMainViewModel by run {
        val ownerLazy = lazy(LazyThreadSafetyMode.NONE, FragmentProvider(this))
        @Suppress("UNCHECKED_CAST")
        ViewModelLazy(EidMainViewModel::class, ViewModelStoreProvider(ownerLazy),
            EidIndexedInvoker(this, 0) as () -> ViewModelProvider.Factory, CreationExtrasProvider(ownerLazy))
    }

    /**
     * The NFC dialog is built together with the fragment, before any view exists, with one
     * callback for NFC state changes and one for the user cancelling it.
     */
    init {
        NfcDialog(this, OnNfcStateChangedFunction(this), OnNfcDialogCanceledFunction(this))
    }

    fun finish() = finish(ClosedByUser)

    override fun handleSuccessState(state: EidViewState, savedInstanceState: Bundle?) {
        // States that arrive while there is no view are dropped.
        val view = view ?: return
        val title = view.findViewById<TextView>(R.id.sns_title)
        val subtitle = view.findViewById<TextView>(R.id.sns_subtitle)
        val progress = view.findViewById<LinearProgressIndicator>(R.id.sns_reading_progress)
        val pin = view.findViewById<EditText>(R.id.sns_pin)
        val primary = view.findViewById<TextView>(R.id.sns_primary_button)
        val secondary = view.findViewById<TextView>(R.id.sns_secondary_button)
        // Visibility follows the item. For example, ScanningItem shows the progress bar and the
        // secondary button and hides the PIN field and the primary button. Status hides only the
        // secondary button.
        pin.isVisible = state.item is EidPinInput
        progress.isVisible = state.item is ScanningItem
        primary.isVisible = state.item !is ScanningItem
        secondary.isVisible = state.item !is Status
        // Each state replaces the button's text and click listener, so a button only ever runs the
        // action of the latest state, and the action's return value is discarded.
        val bind = { button: TextView, text: CharSequence?, action: () -> Any? ->
            button.text = text
            button.setOnClickListener { action() }
        }
        when (val item = state.item) {
            is PinTypeSelection -> {
                title.text = item.title
                subtitle.text = item.subtitle
                bind(primary, item.sixDigitPin, EidArgPairInvoker(this, item, 0) as () -> Any?)
                bind(secondary, item.fiveDigitPin, EidArgPairInvoker(this, item, 1) as () -> Any?)
            }
            is EidPinInput -> {
                title.text = item.title
                subtitle.text = item.subtitle
                bind(primary, item.buttonText, EidArgInvoker(this, item, 0) as () -> Any?)
                bind(secondary, item.cancelText, EidArgInvoker(this, item, 1) as () -> Any?)
            }
            is ScanningItem -> {
                title.text = item.title
                // A non-null status text takes the subtitle's place. When progress is null, the
                // bar keeps its last value.
                subtitle.text = item.status ?: item.subtitle
                item.progress?.let { progress.progress = it }
                bind(secondary, item.buttonText, EidIndexedInvoker(this, 2) as () -> Any?)
            }
            is Status -> {
                title.text = item.title
                subtitle.text = item.text
                bind(primary, item.buttonText, EidIndexedInvoker(this, 1) as () -> Any?)
            }
        }
    }

    override fun handleEvent(event: ViewAction) {
        when (event) {
            is AuthadaInteractionEvent -> event.interaction.run(requireActivity())
            is EnterPinEvent -> view?.findViewById<EditText>(R.id.sns_pin)?.apply { text = null; requestFocus() }
            is PinExplainEvent -> SNSAlertDialogBuilder(requireContext()).setMessage(event.text)
                .setPositiveButton(event.buttonText, null).show()
            // StartEvent sends CancelReading to the view model.
            StartEvent -> viewModel.onAction(CancelReading.INSTANCE)
            else -> super.handleEvent(event)
        }
    }

    companion object {
        private const val ARG_ID_DOC_SET_TYPE = "ARGS_ID_DOC_SET_TYPE"

        /**
         * The set type is stored under "ARGS_ID_DOC_SET_TYPE", the key idDocSetType reads.
         */
        fun newInstance(idDocSetType: String) = EidFragment().apply {
            arguments = Bundle().apply { putString(ARG_ID_DOC_SET_TYPE, idDocSetType) }
        }

        /** The view model's factory. */
        @JvmStatic
        fun invokeFragmentCallback(fragment: EidFragment): Any = object : AbstractSavedStateViewModelFactory(fragment, null) {
            // With null default arguments, the handle holds only the state saved for this view
            // model.
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
                val services = fragment.serviceLocator
                @Suppress("UNCHECKED_CAST")
                return EidMainViewModel(handle, services.commonRepository.value, services.dynamicRepository.value) as T
            }
        }

        /** The outcome's button. */
        @JvmStatic
        fun invokeFragmentAction(fragment: EidFragment): Any =
            (fragment.viewModel.viewState.value as? EidViewState)?.item.let { it as? Status }
                ?.let { fragment.viewModel.onAction(it.buttonAction) } ?: Unit

        /** The reading's cancel button. */
        @JvmStatic
        fun invokeFragmentHandler(fragment: EidFragment): Any = fragment.viewModel.onAction(CancelReading.INSTANCE)

        /** The PIN entered. */
        @JvmStatic
        fun invokePinInputAction(fragment: EidFragment, input: EidPinInput): Any {
            val pin = fragment.view?.findViewById<EditText>(R.id.sns_pin)?.text?.toString().orEmpty()
            // The PIN is sent only when its length equals the expected length. For example, with a
            // length of 6, five typed digits return Unit and nothing happens, and an empty field
            // gives "".
            return if (pin.length == input.length) fragment.viewModel.onPinEntered(pin) else Unit
        }

        /**
         * The input is not used, and the call only sends CancelPinChange.
         */
        @JvmStatic
        fun invokePinInputCallback(fragment: EidFragment, input: EidPinInput): Any = fragment.viewModel.onAction(CancelPinChange.INSTANCE)

        /**
         * This sends the six-digit choice's action.
         */
        @JvmStatic
        fun invokePinTypeAction(fragment: EidFragment, selection: PinTypeSelection): Any = fragment.viewModel.onAction(selection.sixDigitAction)

        /**
         * This sends the five-digit choice's action.
         */
        @JvmStatic
        fun invokePinTypeCallback(fragment: EidFragment, selection: PinTypeSelection): Any = fragment.viewModel.onAction(selection.fiveDigitAction)

        /**
         * This sends the selection's pinTypeAction.
         */
        @JvmStatic
        fun invokePinTypeHandler(fragment: EidFragment, selection: PinTypeSelection): Any = fragment.viewModel.onAction(selection.pinTypeAction)
    }
}
