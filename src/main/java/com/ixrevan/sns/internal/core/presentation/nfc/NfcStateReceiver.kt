/*
 * Turns NFC adapter state broadcasts into calls to NfcDialog.updateNfcState, counting only
 * STATE_ON as enabled.
 */
package com.ixrevan.sns.internal.core.presentation.nfc

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.nfc.NfcAdapter

/**
 * Receiver for tracking NFC adapter state.
 */
internal class NfcStateReceiver(
    private val owner: NfcDialog
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == NfcAdapter.ACTION_ADAPTER_STATE_CHANGED) {
            // A missing extra reads as STATE_OFF; TURNING_ON still counts as disabled, so the
            // dialog stays up until the adapter is fully on, and unknown states are ignored.
            val state = intent.getIntExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_OFF)
            when (state) {
                NfcAdapter.STATE_OFF -> owner.updateNfcState(false)
                NfcAdapter.STATE_ON -> owner.updateNfcState(true)
                NfcAdapter.STATE_TURNING_OFF -> owner.updateNfcState(false)
                NfcAdapter.STATE_TURNING_ON -> owner.updateNfcState(false)
            }
        }
    }
}
