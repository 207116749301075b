/*
 * Logs each encoded segment with its debug flag, sends it through the SegmentSender's repository,
 * then forwards only the flag to the wrapped collector.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session

import com.ixrevan.sns.internal.features.data.model.prooface.SegmentData
import com.ixrevan.sns.internal.features.presentation.prooface.utils.ProofaceLogger
import kotlinx.coroutines.flow.FlowCollector

/**
 * Logs and sends each encoded segment to the repository,
 * then forwards the `isDebug` flag downstream.
 */
class SegmentSendingLogger(
    private val downstream: FlowCollector<Boolean>,
    private val segmentDeps: SegmentSender,
) : FlowCollector<Pair<SegmentData, Boolean>> {
    override suspend fun emit(value: Pair<SegmentData, Boolean>) {
        val (segment, isDebug) = value
        ProofaceLogger.log("SegmentSender: segment sent. isDebug: $isDebug, data: $segment")
        // The send finishes before the flag goes downstream; if it throws, nothing is forwarded.
        segmentDeps.repository.send(segment)
        downstream.emit(isDebug)
    }
}
