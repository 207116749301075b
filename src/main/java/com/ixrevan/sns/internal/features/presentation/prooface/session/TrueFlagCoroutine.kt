/*
 * Emits true into the SegmentSender's flagFlow; ImageGatherer calls this once all segments are
 * queued.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session

internal suspend fun SegmentSender.emitTrueFlag() {
    flagFlow.emit(true)
}
