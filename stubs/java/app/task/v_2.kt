// Shrinker name of kotlinx.coroutines.flow's flowOf(value) class.
package app.task

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class v_2(kind: Int, value: Any?) : Flow<Any?> by flowOf(value)
