/*
 * Resumption frame for owner.A: it saves the resumed result, sets the sign bit of labelBits, and
 * calls A again with this frame; the lockHolder slot is not used in this class.
 */
package app.task;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendTaskContinuation extends ContinuationImpl {

    public final com.google.firebase.messaging.x_2 owner;
    public int labelBits;

    public sa.a_2 lockHolder;
    public Object result;

    public SendTaskContinuation(com.google.firebase.messaging.x_2 owner, ContinuationImpl callback) {
        super(callback);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed.
        this.labelBits |= Integer.MIN_VALUE;
        return owner.A(this);
    }
}
