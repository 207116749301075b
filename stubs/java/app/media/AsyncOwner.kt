// The unidentified library owner of StateMachineContinuation: its state holds the pending Deferred the continuation awaits.
package app.media

import kotlinx.coroutines.Deferred

class AsyncOwner(private val pending: Deferred<*>) {
    fun pendingResult(): Any? = pending

    companion object {
        @JvmStatic
        fun stateOf(owner: AsyncOwner): AsyncOwner = owner
    }
}
