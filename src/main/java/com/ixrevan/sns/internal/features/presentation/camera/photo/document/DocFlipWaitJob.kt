/*
 * Logs the wait, suspends for three seconds, then runs the optional callback and clears the host's
 * flipping flag.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import com.ixrevan.sns.internal.log.Logger2
import kotlinx.coroutines.delay

internal class DocFlipWaitJob(
    private val callback: (() -> Unit)?,
    private val host: DocumentPhotoProcessor,
) {

    suspend fun run() {
        Logger2.shared.logger.d("DocCapture", "waiting for doc flip ... ", null)
        delay(3000)
        // The callback runs before the flag is reset, so it still sees isFlipping as true; if the
        // coroutine is cancelled during the delay, neither step happens.
        callback?.invoke()
        host.isFlipping = false
    }
}
