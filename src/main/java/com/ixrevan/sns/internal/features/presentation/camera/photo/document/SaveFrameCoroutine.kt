/*
 * Clears the saving flag, crops and saves the captured frame, then signals completion on the
 * channel.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import android.content.Context
import android.graphics.Rect
import kotlinx.coroutines.channels.Channel

internal suspend fun CaptureInteractor.saveFrameCoroutine(context: Context, capturedFrame: AutoCapturedFrame, correctionMatrix: Rect, channel: Channel<Unit>) {
    saving = false
    cropAndSave(context, capturedFrame.frame, correctionMatrix, capturedFrame.quality)
    // trySend does not suspend, so the signal is dropped if the channel is full or closed.
    channel.trySend(Unit)
}
