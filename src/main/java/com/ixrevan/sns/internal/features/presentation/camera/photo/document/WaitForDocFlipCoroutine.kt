/*
 * Waits three seconds for the document to be flipped, then runs the optional callback and clears
 * the interactor's waiting-for-flip flag.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import com.ixrevan.sns.internal.log.Logger2
import kotlinx.coroutines.delay

internal class WaitForDocFlipCoroutine(
    private val onComplete: (() -> Unit)?,
    private val viewModel: CaptureInteractor
) {

    suspend operator fun invoke() {
        Logger2.instance.logger.d("DocCapture", "waiting for doc flip ... ", null)
        delay(3000)
        // If the coroutine is cancelled during the delay, neither the callback nor the flag reset
        // runs.
        onComplete?.invoke()
        viewModel.isWaitingForFlip = false
    }
}
