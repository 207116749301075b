// Shrinker names of kotlinx.coroutines.flow operator classes: q_2 combine(a, b) { x, y -> }, A_2 filterNotNull (the kind the code passes, 2).
package f9

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

class q_2(first: Flow<Any?>, second: Flow<Any?>, transform: suspend (Any?, Any?) -> Any?) :
    Flow<Any?> by combine(first, second, transform)

class A_2(upstream: Flow<Any?>, kind: Int) : Flow<Any?> by upstream.filterNotNull()
