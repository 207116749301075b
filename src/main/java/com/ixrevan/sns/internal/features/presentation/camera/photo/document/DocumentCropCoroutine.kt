package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import android.content.Context
import android.graphics.Rect

// Crops the captured frame, then clears the busy flag and signals completion to the channel.
internal suspend fun DocumentPhotoProcessor.cropDocument(
    context: Context,
    frame: AutoCapturedFrame,
    cropRect: Rect,
    channel: kotlinx.coroutines.channels.Channel<Unit>,
) {
    cropFrame(context, frame.frame, cropRect, frame.quality)
    // If cropFrame throws, isBusy stays set and the channel is never signalled.
    isBusy = false
    channel.send(Unit)
}
