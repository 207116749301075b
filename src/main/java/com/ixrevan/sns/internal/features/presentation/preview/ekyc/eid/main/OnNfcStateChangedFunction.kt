/*
 * Callback that takes the NFC-enabled flag and acts only when NFC is off. It then picks one of
 * three outcomes from a feature flag and the device's NFC state: it logs and skips, it shows a
 * not-supported error, or it restarts the flow.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main

import com.ixrevan.sns.internal.core.common.ConfigurationUtils
import com.ixrevan.sns.internal.core.common.NfcDisabled
import com.ixrevan.sns.internal.core.common.NfcUnsupported
import com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.SNSEidExceptionReason
import com.ixrevan.sns.internal.ff.FeatureFlags
import com.ixrevan.sns.internal.log.Logger2
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// Function reference to EidFragment.onNfcStateChanged.
internal class OnNfcStateChangedFunction(private val receiver: EidFragment) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        onNfcStateChanged(enabled)
    }

    private fun onNfcStateChanged(enabled: Boolean) = with(receiver) {
        // A value of true does nothing.
        if (!enabled) {
            val eidViewModel = viewModel
            val nfcState = ConfigurationUtils.nfcState(requireContext())
            // Only NfcUnsupported counts as unsupported, and every other state, disabled included,
            // leaves nfcSupported true.
            val nfcSupported = nfcState != NfcUnsupported

            // The feature flag takes precedence, so when it is on the callback only logs, even on
            // a device with no NFC.
            if (FeatureFlags.skipNfcCheck.isEnabled()) {
                Logger2.DEFAULT.logger.d("SNSEidMain", "Skipping NFC check according to FF", null)
            } else if (!nfcSupported) {
                // Unsupported NFC shows an error with reason NFCNotAvailable, and CloseAction is
                // the action given to the error.
                eidViewModel.showError("NFC not supported", SNSEidExceptionReason.NFCNotAvailable, "sns_alert_nfcIsNotSupported", EidAction.CloseAction, 20)
            } else {
                Logger2.DEFAULT.logger.d("SNSEidMain", "On NFC disabled", null)
                // With NFC present but switched off, StartEvent is fired inside a coroutine in the
                // view model's scope, so it is tied to that view model's lifetime.
                eidViewModel.viewModelScope.launch { eidViewModel.fireEvent(StartEvent) }
            }
        }
    }
}
