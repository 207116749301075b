package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull

/**
 * A flow operator over [upstream], chosen by [kind] (merged operator class). Kind 2: the values
 * that are not null (the country picker's selection, null until the list reports it).
 */
class SelectedCountFlow(private val upstream: Flow<Any?>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) = when (kind) {
        2 -> upstream.filterNotNull().collect(collector)
        else -> error("Unknown kind $kind")
    }
}
