// Shrinker names of kotlinx.coroutines.flow's MutableStateFlow, StateFlowImpl (its implementation; updateState(expected, new)
// sets the value, expected null: whatever it is) and StateFlowKt.MutableStateFlow(value) (mutableStateFlow).
@file:OptIn(ExperimentalForInheritanceCoroutinesApi::class)

package flow

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi

interface MutableStateFlow<T> : kotlinx.coroutines.flow.MutableStateFlow<T>

class StateFlowImpl<T>(private val state: kotlinx.coroutines.flow.MutableStateFlow<T>) :
    MutableStateFlow<T>, kotlinx.coroutines.flow.MutableStateFlow<T> by state {

    @Suppress("UNCHECKED_CAST")
    fun updateState(expectedState: Any?, newState: Any?): Boolean =
        if (expectedState == null) {
            state.value = newState as T
            true
        } else {
            state.compareAndSet(expectedState as T, newState as T)
        }
}

object StateFlowKt {
    @JvmStatic
    fun <T> mutableStateFlow(value: T): MutableStateFlow<T> = StateFlowImpl(kotlinx.coroutines.flow.MutableStateFlow(value))
}
