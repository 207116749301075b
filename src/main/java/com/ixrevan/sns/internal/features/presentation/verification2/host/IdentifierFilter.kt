/*
 * Passes each value on, but replaces it with null unless its identifier equals this filter's
 * trimmed identifier. For example, a filter built with " ab " passes "ab" but nulls " ab".
 */
package com.ixrevan.sns.internal.features.presentation.verification2.host

import kotlinx.coroutines.flow.FlowCollector

internal class IdentifierFilter(
    private val delegate: FlowCollector<IdentifiedParcelable?>,
    private val identifier: String
) : FlowCollector<IdentifiedParcelable?> {
    override suspend fun emit(value: IdentifiedParcelable?) {
        delegate.emit(value?.takeIf { it.identifier == identifier.trim() })
    }
}
