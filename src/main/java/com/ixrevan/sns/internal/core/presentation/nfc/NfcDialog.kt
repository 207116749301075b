/*
 * Shows a non-cancelable dialog that asks the user to turn NFC on, and follows the adapter state
 * while the host is started. onStart reports the current state and registers an NfcStateReceiver;
 * that receiver and onResume both feed updateNfcState, which dismisses the dialog once NFC is on
 * and reports changed values to onStateChanged. onStop unregisters the receiver, so onStart and
 * onStop must pair. Show, hide and button clicks go to the fragment's analytics delegate.
 */
package com.ixrevan.sns.internal.core.presentation.nfc

import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import com.ixrevan.sns.core.widget.SNSAlertDialogBuilder
import com.ixrevan.sns.internal.core.analytics.Control
import com.ixrevan.sns.internal.core.analytics.Popup
import com.ixrevan.sns.internal.core.common.ConfigurationUtils
import com.ixrevan.sns.internal.core.common.NfcEnabled
import com.ixrevan.sns.internal.core.presentation.common.DialogDelegate
import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources
import com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main.EidFragment
import com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main.OnNfcDialogCanceledFunction
import com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main.OnNfcStateChangedFunction
import androidx.core.content.ContextCompat

internal class NfcDialog : DialogDelegate {

    override val tag: String = "NfcDialog"

    /**
     * Holds this dialog so adapter broadcasts come back to updateNfcState; the same instance is
     * registered and unregistered.
     */
    private val receiver = NfcStateReceiver(this)
    private val onStateChanged: (Boolean) -> Unit
    private val onCancel: () -> Unit
    /**
     * Last value passed to onStateChanged; null means nothing has been reported yet.
     */
    private var lastState: Boolean? = null

    constructor(
        fragment: EidFragment,
        onStateChanged: OnNfcStateChangedFunction,
        onCancel: OnNfcDialogCanceledFunction
    ) : super(fragment) {
        this.onStateChanged = onStateChanged
        this.onCancel = onCancel
    }

    constructor(
        presenter: NfcReadPresenter,
        onStateChanged: (Boolean) -> Unit,
        onCancel: () -> Unit
    ) : super(presenter) {
        this.onStateChanged = onStateChanged
        this.onCancel = onCancel
    }

    override fun onResume() {
        // A resume after returning from NFC settings rechecks the adapter here, and an enabled
        // adapter dismisses the dialog through updateNfcState.
        val enabled = ConfigurationUtils.nfcAvailability(fragment.requireContext()) == NfcEnabled
        updateNfcState(enabled)

        if (ConfigurationUtils.nfcAvailability(fragment.requireContext()) == NfcEnabled) {
            return
        }

        // A null dialog makes this check false, so only a dialog that already exists and is hidden
        // is shown again here.
        if (dialog?.isShowing == false) {
            super.showDialog()
        }
    }

    override fun onStart() {
        // Reporting the current state before registering means the host learns it even if no
        // broadcast arrives.
        updateNfcState(ConfigurationUtils.nfcAvailability(fragment.requireContext()) == NfcEnabled)
        try {
            log("Registering NFC receiver.")
            // Registered on the application context, which onStop also uses, since a receiver is
            // unregistered from the context it was registered on; errors are logged, not thrown.
            ContextCompat.registerReceiver(
                fragment.requireContext().applicationContext,
                receiver,
                IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED),
                null,
                null,
                ContextCompat.RECEIVER_EXPORTED
            )
            log("NFC receiver registered successfully.")
        } catch (t: Throwable) {
            logError("Receiver registering error", t)
        }
    }

    override fun onStop() {
        super.onStop()
        try {
            log("Unregistering NFC receiver.")
            // Unregistering a receiver that is not registered throws IllegalArgumentException, so
            // a stop without a successful start only ends up in the log.
            fragment.requireContext().applicationContext.unregisterReceiver(receiver)
            log("NFC receiver unregistered successfully.")
        } catch (t: Throwable) {
            logError("Receiver unregistering error", t)
        }
    }

    /**
     * Show and hide events share the popup type and a fromScreen entry equal to the current
     * screen.
     */
    override fun onDialogShown() {
        fragment.analyticsDelegate.trackPopupShown(
            fragment.screen,
            fragment.idDocSetType,
            mapOf("fromScreen" to fragment.screen),
            Popup.NfcRequestPopup
        )
    }

    override fun onDialogHidden() {
        fragment.analyticsDelegate.trackPopupHidden(
            fragment.screen,
            fragment.idDocSetType,
            mapOf("fromScreen" to fragment.screen),
            Popup.NfcRequestPopup
        )
    }

    /**
     * Any true value dismisses the dialog, even if the state has not changed. The callback fires
     * only on a change; the first call always reports.
     */
    fun updateNfcState(enabled: Boolean) {
        if (enabled == true) {
            dialog?.dismiss()
        }
        if (lastState == enabled) {
            return
        }
        lastState = enabled
        onStateChanged.invoke(enabled)
    }

    override fun createDialog(strings: StringResources): AlertDialog {
        val builder = SNSAlertDialogBuilder(fragment.requireActivity())
        // Back press and outside touches do not close the dialog; only its buttons or
        // updateNfcState do.
        builder.setCancelable(false)
        builder.setTitle(strings.getString("sns_dialog_nfc_title"))
        builder.setMessage(strings.getString("sns_dialog_nfc_message"))
        builder.setPositiveButton(strings.getString("sns_dialog_nfc_action_settings")) { _, _ ->
            fragment.analyticsDelegate
                .trackPopupControlClick(fragment.screen, fragment.idDocSetType, Control.SettingsButton, mapOf("fromScreen" to fragment.screen), Popup.NfcRequestPopup)
            // Opens the system NFC settings with FLAG_ACTIVITY_NEW_TASK; on return, onResume
            // rechecks the adapter state.
            val intent = Intent(Settings.ACTION_NFC_SETTINGS).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            fragment.requireActivity().startActivity(intent)
        }
        builder.setNegativeButton(strings.getString("sns_alert_action_dismiss")) { _, _ ->
            log("MRTD screen: canceled - NFC disabled")
            fragment.analyticsDelegate
                .trackPopupControlClick(fragment.screen, fragment.idDocSetType, Control.DismissButton, mapOf("fromScreen" to fragment.screen), Popup.NfcRequestPopup)
            // After logging and tracking the dismiss click, the owner's onCancel decides what
            // happens next.
            onCancel.invoke()
        }
        return builder.create()
    }
}
