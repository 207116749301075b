// Shrinker name of kotlinx.coroutines.flow's flowOf(value) class (the kind the code passes, 2); app.task.v_2 is the same.
package d3

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class v_2(kind: Int, value: Any?) : Flow<Any?> by flowOf(value)
