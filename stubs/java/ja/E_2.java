// Shrinker name of kotlinx.coroutines.BuildersKt: B is launch with its defaults (a null context or start means the default).
package ja;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class E_2 {
    private E_2() {
    }

    public static Job B(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int defaults) {
        return BuildersKt.launch(scope, context != null ? context : EmptyCoroutineContext.INSTANCE, start != null ? start : CoroutineStart.DEFAULT, block);
    }
}
