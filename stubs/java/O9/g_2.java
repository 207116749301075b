// Shrinker name of kotlin.coroutines.jvm.internal.RestrictedContinuationImpl (a continuation of a restricted suspend function).
package O9;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;

public abstract class g_2 extends RestrictedContinuationImpl {
    public g_2(Continuation completion) {
        super(completion);
    }
}
