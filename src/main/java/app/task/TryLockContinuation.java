package app.task;

import kotlin.coroutines.Continuation;

public final class TryLockContinuation extends O9.c_2 {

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
        // Re-enters tryLock with a null first argument; locked, mutex and result keep the state
        // across suspension.
        return this.lockHolder.tryLock(null, this);
    }
}
