// Shrinker name of kotlin.coroutines.jvm.internal.ContinuationImpl (the state holder of a compiled suspend function).
package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class SuspendContinuation extends ContinuationImpl {
    public SuspendContinuation(Continuation completion) {
        super(completion);
    }
}
