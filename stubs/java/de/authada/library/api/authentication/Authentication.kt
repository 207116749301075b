// Stand-in for the eID vendor SDK (German ID card online authentication; proprietary, not served by a registry): it
// takes the activity's NFC reader mode, reads the card that comes into the field (the stand-in tag's file, ChipFile,
// whose "pin" opens it) and checks the PIN the user entered against it.
package de.authada.library.api.authentication

import android.app.Activity
import android.nfc.NfcAdapter
import com.ixrevan.sns.internal.nfc.ChipFile

/** What the authentication reports while it runs. */
interface StartCallback {
    fun onScanStarted()
    fun onSuccess(token: String)
    fun onWrongPin()
    fun onError(reason: String)
}

class EidAuthentication {
    /** Waits for the card on [activity]'s NFC, then opens it with [pin]. */
    fun start(activity: Activity, pin: String, callback: StartCallback) {
        val adapter = NfcAdapter.getDefaultAdapter(activity) ?: return callback.onError("NFCNotAvailable")
        adapter.enableReaderMode(activity, { tag ->
            adapter.disableReaderMode(activity)
            callback.onScanStarted()
            val card = android.nfc.tech.IsoDep.get(tag)?.let(ChipFile::of)
            when {
                card == null -> callback.onError("CardLost")
                card.pin != pin -> callback.onWrongPin()
                else -> callback.onSuccess("eid-" + card.documentNumber)
            }
        }, NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B, null)
    }
}
