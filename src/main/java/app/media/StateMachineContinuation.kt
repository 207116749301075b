package app.media

import coroutines.AwaitableJob
import coroutines.TaskScope

/** Suspends until the owner's pending result is available and returns it. */
class StateMachineContinuation(
    @JvmField val owner: AsyncOwner
) : suspend (TaskScope) -> Any? {

    /**
     * The owner's pending result must be an AwaitableJob; this suspends until that job's result
     * arrives.
     */
    override suspend fun invoke(scope: TaskScope): Any? {
        return (AsyncOwner.stateOf(owner).pendingResult() as AwaitableJob).await()
    }
}
