// Shrinker name of kotlinx.coroutines' DefaultIoScheduler: INSTANCE is the IO dispatcher (Dispatchers.IO).
package schedulers;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class IoScheduler {
    public static final CoroutineDispatcher INSTANCE = Dispatchers.getIO();

    private IoScheduler() {
    }
}
