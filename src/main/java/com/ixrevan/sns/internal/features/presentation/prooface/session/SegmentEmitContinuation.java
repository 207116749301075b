/*
 * Saved state for SegmentSendingLogger.emit. Resuming stores the result, marks the label, and
 * re-enters emit with a null value and this continuation.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation for outer FlowCollector implementation
public final class SegmentEmitContinuation extends ContinuationImpl {
    public final SegmentSendingLogger logger;
    public Object result;
    public int label;

    public SegmentEmitContinuation(SegmentSendingLogger logger, Continuation continuation) {
        super(continuation);
        this.logger = logger;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.logger.emit(null, this);
    }
}
