// Shrinker name of kotlin.coroutines.jvm.internal.ContinuationImpl (the state holder of a compiled suspend function).
package O9;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class c_2 extends ContinuationImpl {
    public c_2(Continuation completion) {
        super(completion);
    }

    public c_2(Continuation completion, CoroutineContext context) {
        super(completion, context);
    }
}
