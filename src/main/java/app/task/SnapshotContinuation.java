/*
 * Resumption frame for MutexOwner.runSnapshot: it keeps the resumed result, sets the sign bit of
 * labelBits, and calls runSnapshot again with the owner, a null argument and itself; the snapshot
 * slot is left untouched here.
 */
package app.task;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SnapshotContinuation extends ContinuationImpl {

    public final MutexOwner owner;
    public Object result;
    public int labelBits;
    public kotlinx.coroutines.CompletableDeferred snapshot;

    public SnapshotContinuation(MutexOwner owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return MutexOwner.runSnapshot(this.owner, null, this);
    }
}
