/*
 * Wraps each emitted value as ScreenItems. Every value must be a non-null List, since anything
 * else fails the cast and throws.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.host

import com.ixrevan.sns.internal.core.presentation.screen.base.ScreenItems
import kotlinx.coroutines.flow.FlowCollector

internal class ScreenItemsMapper(
    private val delegate: FlowCollector<ScreenItems>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        delegate.emit(ScreenItems(value as List<Any>))
    }
}
