/*
 * Wraps each emitted value, which must be a ButtonsPanel, into an OptionsPage with this
 * collector's fixed key, title and items, then passes it downstream.
 */
package com.ixrevan.sns.internal.features.presentation.geo

import kotlinx.coroutines.flow.FlowCollector

class MappingFlowCollector(
    private val downstream: FlowCollector<Any?>,
    private val key: String,
    private val title: String?,
    private val items: List<*>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val result = OptionsPage(key, title, items, value as ButtonsPanel)
        downstream.emit(result)
    }
}
