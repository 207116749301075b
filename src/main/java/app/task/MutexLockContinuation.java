/*
 * Resumption frame for MutexOwner.runLocked: it stores the resumed result, sets the sign bit of
 * labelBits, and calls the static runLocked again with the saved owner and this frame; the mutex
 * slot is not touched here.
 */
package app.task;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MutexLockContinuation extends ContinuationImpl {
    public final MutexOwner owner;
    public Object result;
    public kotlinx.coroutines.sync.Mutex mutex;
    public int labelBits;

    public MutexLockContinuation(MutexOwner owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return MutexOwner.runLocked(this.owner, this);
    }
}
