/*
 * Waits for the view model's NFC controller to report a completed read, then finishes the view
 * model after a pause.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd

import com.ixrevan.sns.internal.core.common.ErrorStateCode
import com.ixrevan.sns.internal.core.presentation.nfc.NfcReadCompleted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

internal class MrtdAutoFinishCoroutine(private val viewModel: MrtdReadViewModel) {
    suspend fun run(scope: CoroutineScope) {
        // Finishes the screen a few seconds after the chip was read
        viewModel.nfcController.state.first { it is NfcReadCompleted }
        // The pause is 3000 ms. If the coroutine is cancelled while suspended here or in first,
        // finish is never called.
        delay(3000)
        // finish receives a new ErrorStateCode built with its defaults.
        viewModel.finish(ErrorStateCode())
    }
}
