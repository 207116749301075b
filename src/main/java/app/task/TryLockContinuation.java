/*
 * Resumption frame for GuardedMutex.tryLock: it records the resumed result, sets the sign bit of
 * labelBits, and re-enters tryLock with a null argument and itself. The locked and mutex slots are
 * only declared here.
 */
package app.task;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TryLockContinuation extends ContinuationImpl {

    public boolean locked;

    public final GuardedMutex lockHolder;
    public Object result;
    public kotlinx.coroutines.sync.Mutex mutex;
    public int labelBits;

    public TryLockContinuation(GuardedMutex holder, Continuation callback) {
        super(callback);
        this.lockHolder = holder;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.lockHolder.tryLock(null, this);
    }
}
