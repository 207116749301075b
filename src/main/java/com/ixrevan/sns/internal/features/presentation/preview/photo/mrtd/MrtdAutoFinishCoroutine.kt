package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd

import com.ixrevan.sns.internal.core.common.ErrorStateCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

internal class MrtdAutoFinishCoroutine(private val viewModel: MrtdReadViewModel) {
    suspend fun run(scope: CoroutineScope) {
        // Finishes the screen a few seconds after the first NFC result arrives
        viewModel.nfcController.state.first { it != null } ?: return
        // 3000 ms, so the result stays visible for 3 s. Cancelling the calling coroutine during
        // the wait skips the finish.
        delay(3000)
        // Always finishes with a new ErrorStateCode, whatever the NFC result was.
        viewModel.finish(ErrorStateCode())
    }
}
