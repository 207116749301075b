/*
 * Passes on only FaceResult values to the wrapped collector and drops every other value, so a flow
 * of mixed results reaches downstream as face results alone.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session

import com.ixrevan.sns.internal.features.data.network.prooface.FaceResult
import kotlinx.coroutines.flow.FlowCollector

internal class FaceResultFilter(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is FaceResult) {
            downstream.emit(value)
        }
    }
}
