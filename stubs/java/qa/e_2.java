// Shrinker name of kotlinx.coroutines.Dispatchers' IO scheduler: c is Dispatchers.IO.
package qa;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class e_2 {
    public static final CoroutineDispatcher c = Dispatchers.getIO();

    private e_2() {
    }
}
