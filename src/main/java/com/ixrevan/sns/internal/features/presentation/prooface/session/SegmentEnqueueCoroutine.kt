/*
 * Packs a bitmap, its size, a label and a processing flag into a SegmentInput and emits it into
 * the sender's segmentInputs. The class form holds these values so the emit can be launched later
 * as a coroutine body.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session

import android.graphics.Bitmap
import android.util.Size
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun SegmentSender.emitSegmentInput(
    bitmap: Bitmap,
    size: Size,
    label: String,
    isProcessing: Boolean,
) {
    segmentInputs.emit(SegmentInput(bitmap, size, label, isProcessing))
}

/** [emitSegmentInput] as a coroutine body SegmentSender launches (the completion is unused). */
internal class SegmentEnqueueCoroutine(
    private val sender: SegmentSender,
    private val bitmap: Bitmap,
    private val size: Size,
    private val label: String,
    private val isProcessing: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; every value comes from the constructor.
     */
    override suspend fun invoke(scope: CoroutineScope) = sender.emitSegmentInput(bitmap, size, label, isProcessing)
}
