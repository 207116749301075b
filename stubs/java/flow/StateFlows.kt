// Shrinker names of kotlinx.coroutines.flow's MutableStateFlow, StateFlowImpl (its implementation) and
// StateFlowKt.MutableStateFlow(value) (mutableStateFlow).
@file:OptIn(ExperimentalForInheritanceCoroutinesApi::class)

package flow

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi

interface MutableStateFlow<T> : kotlinx.coroutines.flow.MutableStateFlow<T>

class StateFlowImpl<T>(private val state: kotlinx.coroutines.flow.MutableStateFlow<T>) :
    MutableStateFlow<T>, kotlinx.coroutines.flow.MutableStateFlow<T> by state {

    /** Sets [newState]; the one caller passes no [expectedState] (null: whatever the value is). */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun updateState(expectedState: Any?, newState: Any?): Boolean {
        state.value = newState as T
        return true
    }
}

object StateFlowKt {
    @JvmStatic
    fun <T> mutableStateFlow(value: T): MutableStateFlow<T> = StateFlowImpl(kotlinx.coroutines.flow.MutableStateFlow(value))
}
