/*
 * Resumption frame for Emitter.emit: on resume it saves the result, sets the sign bit of labelBits
 * to mark a resumed call, and re-enters emit with a null value and itself.
 */
package app.task;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {

    public final Emitter owner;
    public Object result;
    public int labelBits;

    public EmitContinuation(Emitter emitter, Continuation callback) {
        super(callback);
        this.owner = emitter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
