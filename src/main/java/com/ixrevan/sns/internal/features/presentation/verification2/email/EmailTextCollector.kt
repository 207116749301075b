/*
 * Turns a stream of failed code requests into a stream of error texts by passing each failure's
 * errorMessage to the delegate collector.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.email

import com.ixrevan.sns.internal.features.presentation.verification2.host.CodeRequestFailed
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards the message of each [CodeRequestFailed] to [delegate].
 */
internal class EmailTextCollector(
    private val delegate: FlowCollector<CharSequence?>
) : FlowCollector<CodeRequestFailed> {

    override suspend fun emit(value: CodeRequestFailed) {
        delegate.emit(value.errorMessage)
    }
}
