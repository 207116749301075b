// Shrinker name of kotlin.coroutines.jvm.internal.SuspendLambda (a compiled suspend lambda).
package O9;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class i_2 extends SuspendLambda {
    public i_2(int arity, Continuation completion) {
        super(arity, completion);
    }
}
