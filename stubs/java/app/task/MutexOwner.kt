// DataStore's DataStoreImpl (androidx.datastore.core) as two app.task continuations re-enter it: runLocked is
// incrementCollector (counts a collector under the collector mutex), runSnapshot is handleUpdate (completes the
// update's acknowledgement). The real class is final and its statics are synthetic accessors javac can't call.
package app.task

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MutexOwner {
    private val collectorMutex = Mutex()
    private var collectors = 0

    companion object {
        @JvmStatic
        suspend fun runLocked(owner: MutexOwner) {
            owner.collectorMutex.withLock { owner.collectors++ }
        }

        @JvmStatic
        suspend fun runSnapshot(owner: MutexOwner, ack: CompletableDeferred<Any?>?) {
            ack?.complete(Unit)
        }
    }
}
