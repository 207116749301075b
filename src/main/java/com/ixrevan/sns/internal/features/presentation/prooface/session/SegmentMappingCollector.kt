package com.ixrevan.sns.internal.features.presentation.prooface.session

import com.ixrevan.sns.internal.features.data.model.prooface.SegmentData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Converts [SegmentInput] into [Pair] of [SegmentData] and Boolean (isDebug)
 * by encoding the segment data and attaching the metadata once.
 */
class SegmentMappingCollector(
    private val downstream: FlowCollector<Pair<SegmentData, Boolean>>,
    private val segmentDeps: SegmentSender,
) : FlowCollector<SegmentInput> {
    override suspend fun emit(value: SegmentInput) {
        // Metadata goes only with the first segment after lastMeta has a payload; metaSent is set
        // before encoding, so a failing encode still uses it up.
        val meta = segmentDeps.lastMeta.takeIf {
            !segmentDeps.metaSent && it.payload != null
        }?.also { segmentDeps.metaSent = true }
        val segment = segmentDeps.encoder.encode(value.bitmap, value.size, value.label, meta)
        downstream.emit(Pair(segment, value.isDebug))
    }
}
