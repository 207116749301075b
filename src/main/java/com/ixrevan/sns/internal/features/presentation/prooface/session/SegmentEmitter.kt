package com.ixrevan.sns.internal.features.presentation.prooface.session

import com.ixrevan.sns.internal.features.data.model.prooface.CalibrationFrame

/**
 * Wraps a segment data and its holder for emission.
 */
internal class SegmentEmitter(
    private val holder: CalibrationController,
    private val segmentData: CalibrationFrame
) {
    suspend fun emit() {
        // Each call emits the same frame again, so calling twice sends it twice.
        holder.frameFlow.emit(segmentData)
    }
}
