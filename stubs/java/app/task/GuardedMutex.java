// DataStore's InterProcessCoordinator (androidx.datastore.core), under the name the lock and tryLock continuations use.
package app.task;

import androidx.datastore.core.InterProcessCoordinator;

public interface GuardedMutex extends InterProcessCoordinator {
}
