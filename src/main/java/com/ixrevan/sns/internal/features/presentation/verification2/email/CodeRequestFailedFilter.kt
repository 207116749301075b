/*
 * Passes on only CodeRequestFailed values from a flow of any type to a typed collector and
 * silently drops every other value, including null.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.email

import com.ixrevan.sns.internal.features.presentation.verification2.host.CodeRequestFailed
import kotlinx.coroutines.flow.FlowCollector

internal class CodeRequestFailedFilter(
    private val delegate: FlowCollector<CodeRequestFailed>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is CodeRequestFailed) {
            delegate.emit(value)
        }
    }
}
