/*
 * Resumption frame for GuardedMutex.lock: it saves the resumed result, sets the sign bit of
 * labelBits, and re-enters lock with a null argument and itself. The owner and mutex slots are not
 * touched by this class.
 */
package app.task;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LockContinuation extends ContinuationImpl {

    public final GuardedMutex lockHolder;
    public Object result;
    public Object owner;
    public int labelBits;
    public kotlinx.coroutines.sync.Mutex mutex;

    public LockContinuation(GuardedMutex mutex, Continuation continuation) {
        super(continuation);
        this.lockHolder = mutex;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.lockHolder.lock(null, this);
    }
}
