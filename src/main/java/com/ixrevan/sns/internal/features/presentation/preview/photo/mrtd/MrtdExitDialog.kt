/*
 * Shows an exit confirmation popup whose visibility is driven by a shared
 * MrtdExitConfirmationState. On start it observes the state's commands, showing the dialog on
 * FaceDetectionResult and dismissing it on FaceDetectorConfig. Each time the popup is shown or
 * hidden, it is reported to the fragment's analytics as MrtdExitPopup with the current screen as
 * fromScreen. Each button first logs its control, then clears the state's isShowing flag, and then
 * hands the choice to the state's onConfirm or onDismiss.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd

import android.content.DialogInterface
import com.ixrevan.sns.core.widget.SNSAlertDialogBuilder
import com.ixrevan.sns.internal.core.analytics.Control
import com.ixrevan.sns.internal.core.analytics.Popup
import com.ixrevan.sns.internal.core.presentation.common.BaseDialog
import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources

internal class MrtdExitDialog(fragment: MrtdReadFragment, stateFactory: () -> MrtdExitConfirmationState) : BaseDialog(fragment) {

    override val tag: String = "MrtdExitConfirmation"

    /**
     * The factory runs only once, on the first access from onStart or a button handler.
     */
    private val stateLazy = lazy { stateFactory() }

    override fun onStart() {
        val state = stateLazy.value
        observe(state) { command ->
            when (command) {
                FaceDetectionResult -> super.showDialog()
                // Dismisses the dialog only if one exists and is currently showing, and otherwise
                // does nothing.
                FaceDetectorConfig -> dialog?.takeIf { it.isShowing }?.dismiss()
            }
        }
    }

    override fun onDialogShown() {
        fragment.analyticsDelegate.trackPopupShown(
            fragment.screen, fragment.idDocSetType, mapOf("fromScreen" to fragment.screen), Popup.MrtdExitPopup
        )
    }

    override fun onDialogHidden() {
        fragment.analyticsDelegate.trackPopupClosed(
            fragment.screen, fragment.idDocSetType, mapOf("fromScreen" to fragment.screen), Popup.MrtdExitPopup
        )
    }

    /**
     * Because the dialog is not cancelable, a back press or an outside tap does not close it. It
     * closes through a button or a dismiss command.
     */
    override fun createDialog(strings: StringResources) = SNSAlertDialogBuilder(fragment.requireActivity())
        .setMessage(strings.getString("sns_mrtdscan_alert_aboutToExit"))
        .setPositiveButton(strings.getString("sns_alert_action_confirm"), ::onConfirmClick)
        .setNegativeButton(strings.getString("sns_alert_action_cancel"), ::onCancelClick)
        .setCancelable(false).create()

    private fun onConfirmClick(di: DialogInterface, actionId: Int) {
        fragment.analyticsDelegate.trackPopupControl(
            fragment.screen, fragment.idDocSetType, Control.ConfirmButton, mapOf("fromScreen" to fragment.screen), Popup.MrtdExitPopup
        )
        // The view model sets this flag to true to ask for the popup, and it is cleared here
        // before the state's confirm action runs.
        val state = stateLazy.value
        state.isShowing = false
        state.onConfirm()
    }

    private fun onCancelClick(di: DialogInterface, actionId: Int) {
        fragment.analyticsDelegate.trackPopupControl(
            fragment.screen, fragment.idDocSetType, Control.CancelButton, mapOf("fromScreen" to fragment.screen), Popup.MrtdExitPopup
        )
        val state = stateLazy.value
        state.isShowing = false
        state.onDismiss()
    }
}
