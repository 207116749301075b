// Shrinker names of kotlinx.coroutines.flow builder classes: t0_2 flow { }, n0_2 combine(flows) { array -> }, F_2 catch { }.
package ma

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

class t0_2(block: suspend FlowCollector<Any?>.() -> Unit) : Flow<Any?> by flow(block)

@Suppress("UNCHECKED_CAST")
class n0_2(flows: Array<Flow<*>>, transform: suspend (Array<Any?>) -> Any?) :
    Flow<Any?> by combine(flows.asList() as List<Flow<Any?>>, transform)

class F_2(upstream: Flow<Any?>, action: suspend FlowCollector<Any?>.(Throwable) -> Unit, kind: Int) :
    Flow<Any?> by upstream.catch(action)
