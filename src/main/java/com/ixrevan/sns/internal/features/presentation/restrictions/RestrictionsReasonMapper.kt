/*
 * Forwards just the reason of each restriction response to the wrapped collector, substituting
 * "unknown" when the response or its reason is null.
 */
package com.ixrevan.sns.internal.features.presentation.restrictions

import com.ixrevan.sns.internal.features.data.model.common.remote.response.RestrictionDto
import kotlinx.coroutines.flow.FlowCollector

internal class RestrictionsReasonMapper(
    private val delegate: FlowCollector<String>,
    resources: SNSRestrictionsViewModel
) : FlowCollector<RestrictionDto?> {

    override suspend fun emit(value: RestrictionDto?) {
        delegate.emit(value?.reason ?: "unknown")
    }

}
