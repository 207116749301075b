/*
 * Drives the eID screens from four state flows: the step, the PIN prompt, the outcome and the scan
 * progress. They are combined into one EidViewState, where an outcome hides the PIN prompt and the
 * PIN prompt hides the step's own item. The step is also written to the SavedStateHandle, so a
 * recreated model resumes there. Buttons arrive through onAction. onPinEntered starts the card
 * read, and the read reports back through onScanStarted, onSuccess, onWrongPin and onError. moveTo
 * clears the prompt, outcome and progress whenever the step changes.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.ixrevan.sns.core.presentation.base.BaseViewModel
import com.ixrevan.sns.core.presentation.base.ScreenData
import com.ixrevan.sns.core.presentation.base.ViewAction
import com.ixrevan.sns.core.presentation.base.ViewState
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.core.common.ClosedByUser
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.SNSEidExceptionReason
import com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.AuthadaInteraction
import de.authada.library.api.authentication.EidAuthentication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.parcelize.Parcelize

/** What a button of the eID screens does. */
abstract class EidAction : Parcelable {
    /**
     * onAction matches this object to ask for a six-digit PIN.
     */
    @Parcelize data object SixDigitAction : EidAction()
    /**
     * onAction answers this object with the PIN-type explanation event instead of a screen change.
     */
    @Parcelize data object PinTypeAction : EidAction()

    /**
     * Each getter returns the shared instance, so onAction's equality checks match these values.
     */
    companion object {
        /** The five-digit (transport) PIN: [com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main.ChangePin]. */
        val ChangePin: EidAction get() = com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main.ChangePin.INSTANCE

        /** Closing the screen: [Close]. */
        val CloseAction: EidAction get() = Close.INSTANCE
    }
}

/** One screenful of the eID flow; [analytics] names it. */
internal abstract class EidItem(val analytics: AnalyticsWrapper)

/** Entering the card's PIN of [length] digits. */
internal data class EidPinInput(
    val title: CharSequence?,
    val subtitle: CharSequence?,
    val length: Int,
    val buttonText: CharSequence?,
    val cancelText: CharSequence?,
    val analyticsWrapper: AnalyticsWrapper,
) : EidItem(analyticsWrapper)

/** The screen shows [item]. */
internal class EidViewState(val item: EidItem) : ViewState()

/** Start over: the NFC went off while the card was wanted. */
internal data object StartEvent : ViewAction

/**
 * The eID flow: choose the PIN type, enter the PIN, hold the card to the phone while the vendor SDK reads it,
 * then the outcome; Close after success completes the step.
 */
internal class EidMainViewModel(
    private val handle: SavedStateHandle,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
) : BaseViewModel<EidViewState>(commonRepository, dynamicRepository) {

    /**
     * A single authentication object serves every onPinEntered call of this model.
     */
    private val authentication = EidAuthentication()
    /**
     * Restores the step saved under STATE_STEP; a new model starts at the PIN-type selection.
     */
    private val step = MutableStateFlow(handle.get<EidState>(STATE_STEP) ?: PinSelection.INSTANCE)
    /**
     * Non-null while the PIN prompt is up; it then covers the step's item.
     */
    private val pinInput = MutableStateFlow<EidPinInput?>(null)
    /**
     * Non-null once the read ended; it covers both the PIN prompt and the step's item.
     */
    private val status = MutableStateFlow<Status?>(null)
    /**
     * Null means still waiting for the card; any value means the card is being read.
     */
    private val scanProgress = MutableStateFlow<Int?>(null)
    /**
     * One wrapper for all items, with Screen.Other and no parameters.
     */
    private val analytics = AnalyticsWrapper(Screen.Other, emptyMap())

    /**
     * Precedence example: after onWrongPin sets a status, that error shows even if pinInput is
     * still set, until moveTo clears it.
     */
    override fun buildViewStateFlow(data: ScreenData): Flow<EidViewState> =
        combine(step, pinInput, status, scanProgress) { step, pin, status, progress ->
            EidViewState(status ?: pin ?: item(step, progress))
        }

    /**
     * Only Scanning gets the scanning item; every other step falls to the PIN-type selection.
     */
    private fun item(step: EidState, progress: Int?): EidItem = if (step is Scanning) {
        // A null progress picks the waiting text, any value the reading text; the progress value
        // is passed on as it is.
        ScanningItem(
            strings.getString("sns_eid_scanning_title"), strings.getString("sns_eid_scanning_subtitle"),
            strings.getString(if (progress == null) "sns_eid_scanning_waiting" else "sns_eid_scanning_reading"), progress,
            strings.getString("sns_alert_action_cancel"), CancelReading.INSTANCE,
            strings.getString("sns_mrtdscan2_animation_chip"), strings.getString("sns_mrtdscan2_animation_phone"), analytics,
        )
    } else {
        PinTypeSelection(
            strings.getString("sns_eid_pinSelection_title"), strings.getString("sns_eid_pinSelection_subtitle"),
            strings.getString("sns_eid_pinSelection_pinType"), strings.getString("sns_eid_pinSelection_sixDigit"),
            strings.getString("sns_eid_pinSelection_fiveDigit"), analyticsWrapper = analytics,
        )
    }

    fun onAction(action: EidAction) {
        when (action) {
            // Six-digit PIN prompt, via askPin.
            EidAction.SixDigitAction -> askPin(6)
            // The transport PIN has five digits.
            ChangePin.INSTANCE -> askPin(5)
            EidAction.PinTypeAction ->
                fireEvent(PinExplainEvent(strings.getString("sns_eid_pinType_explain"), strings.getString("sns_alert_action_dismiss")))
            // Completes the step only when the shown outcome is a success; with no outcome or a
            // failure it counts as closed by the user.
            Close.INSTANCE -> finish(if (status.value?.success == true) FinishReason.Completed() else ClosedByUser)
            else -> moveTo(PinSelection.INSTANCE)
        }
    }

    /** The user entered [pin]: wait for the card and open it with the PIN. */
    fun onPinEntered(pin: String) {
        // Clears the PIN prompt so the scanning item shows, starting in its waiting state.
        moveTo(Scanning.INSTANCE)
        val callback = StartCallbackAdapter(this)
        // Starting the read needs an activity, so it is sent to the view as an event; the PIN is
        // captured in the lambda.
        fireEvent(AuthadaInteractionEvent { activity -> authentication.start(activity, pin, callback) })
    }

    fun onScanStarted() {
        // A fixed value; it only switches the scanning text from waiting to reading.
        scanProgress.value = 50
    }

    /**
     * The button of this outcome is Close, which onAction turns into a completed step.
     */
    fun onSuccess() {
        status.value = Status(true, strings.getString("sns_eid_success_title"), strings.getString("sns_eid_success_text"),
            "SUCCESS_FILLED", strings.getString("sns_alert_action_continue") ?: "Continue", Close.INSTANCE, analytics)
    }

    /**
     * The button's CancelReading falls to onAction's else branch, which goes back to the PIN-type
     * selection.
     */
    fun onWrongPin() = showError("Wrong PIN", SNSEidExceptionReason.WrongPin, "sns_eid_error_wrongPin", CancelReading.INSTANCE)

    fun onError(reason: String) = showError(reason, SNSEidExceptionReason.ReadFailed, "sns_eid_error_title", CancelReading.INSTANCE)

    /** Shows the failure [message] ([reason]) titled by the string [stringKey]; its button does [action]. */
    /** [defaults] is the mask of defaulted arguments the NFC check passes (20); nothing reads it. */
    fun showError(message: String, reason: SNSEidExceptionReason, stringKey: String, action: EidAction, @Suppress("UNUSED_PARAMETER") defaults: Int = 0) {
        // If the title string is missing, the reason's enum name is shown instead.
        status.value = Status(false, strings.getString(stringKey) ?: reason.name, message, "FAILURE_FILLED",
            strings.getString("sns_alert_action_ok") ?: "OK", action, analytics)
    }

    private fun askPin(length: Int) {
        // The subtitle key carries the length, e.g. "sns_eid_pin_subtitle::5" for the transport
        // PIN.
        pinInput.value = EidPinInput(strings.getString("sns_eid_pin_title"), strings.getString("sns_eid_pin_subtitle::$length"),
            length, strings.getString("sns_alert_action_confirm"), strings.getString("sns_alert_action_cancel"), analytics)
        // The prompt item is set before the event, so the view already holds the item when it
        // handles the event.
        fireEvent(EnterPinEvent(false))
    }

    private fun moveTo(next: EidState) {
        // The outcome and the prompt take precedence in the view state, so they must be cleared
        // for the new step's item to show.
        status.value = null
        pinInput.value = null
        scanProgress.value = null
        step.value = next
        // Saved so the restored model at construction resumes at this step.
        handle[STATE_STEP] = next
    }

    private companion object {
        const val STATE_STEP = "STATE_EID_STEP"
    }
}
