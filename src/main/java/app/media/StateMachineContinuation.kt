package app.media

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/** Suspends until the owner's pending result is available and returns it. */
class StateMachineContinuation(
    @JvmField val owner: AsyncOwner
) : suspend (CoroutineScope) -> Any? {

    /**
     * The owner's pending result must be a Deferred; this suspends until that job's result
     * arrives.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return (AsyncOwner.stateOf(owner).pendingResult() as Deferred<*>).await()
    }
}
