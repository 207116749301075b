/*
 * Wraps a FlowCollector so that items whose isActive is false are dropped silently. Active items
 * reach the downstream collector in their original order, and each emit suspends while downstream
 * handles it.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.util

import com.ixrevan.sns.internal.features.presentation.preview.photo.PreviewItem
import kotlinx.coroutines.flow.FlowCollector

// Forwards only the items that are active.
internal class FilteringFlowCollector(
    private val downstream: FlowCollector<PreviewItem>
) : FlowCollector<PreviewItem> {
    override suspend fun emit(value: PreviewItem) {
        if (value.isActive) {
            downstream.emit(value)
        }
    }
}
