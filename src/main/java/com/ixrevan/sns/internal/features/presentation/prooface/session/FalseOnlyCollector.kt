/*
 * Forwards only false values to the wrapped collector and drops every true, so downstream sees
 * nothing but false.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session

import kotlinx.coroutines.flow.FlowCollector

internal class FalseOnlyCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) {
            downstream.emit(value)
        }
    }
}
