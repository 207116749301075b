package app.task;

import kotlin.coroutines.Continuation;

public final class LockContinuation extends O9.c_2 {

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
        // Re-enters lock with a null first argument; owner and mutex keep the state across
        // suspension.
        return this.lockHolder.lock(null, this);
    }
}
