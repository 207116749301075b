/*
 * Forwards only CodeRequestFailed values to the wrapped collector and silently drops every other
 * value, so the downstream collector sees only code-request failures.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.phone

import com.ixrevan.sns.internal.features.presentation.verification2.host.CodeRequestFailed
import kotlinx.coroutines.flow.FlowCollector

internal class HostEventFilter(
    private val delegate: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (value) {
            is CodeRequestFailed -> delegate.emit(value)
            else -> Unit
        }
    }
}
