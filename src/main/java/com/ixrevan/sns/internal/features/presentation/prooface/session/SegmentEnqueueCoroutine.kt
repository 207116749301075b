package com.ixrevan.sns.internal.features.presentation.prooface.session

import android.graphics.Bitmap
import android.util.Size

/**
 * Ownership of the bitmap passes on with the input. ImageGatherer passes "OK" and false.
 */
internal suspend fun SegmentSender.emitSegmentInput(
    bitmap: Bitmap,
    size: Size,
    label: String,
    isProcessing: Boolean,
) {
    segmentInputs.emit(SegmentInput(bitmap, size, label, isProcessing))
}
