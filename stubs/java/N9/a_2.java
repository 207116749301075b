// Shrinker name of kotlin.coroutines.intrinsics.CoroutineSingletons: only its COROUTINE_SUSPENDED marker is read.
package N9;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class a_2 {
    public static final CoroutineSingletons COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;

    private a_2() {
    }
}
