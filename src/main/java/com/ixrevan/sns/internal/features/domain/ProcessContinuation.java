/*
 * Holds the saved state for suspended calls to ProcessRunner.run, which takes only this
 * continuation.
 */
package com.ixrevan.sns.internal.features.domain;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {
    public Object result;
    public final ProcessRunner this$0;
    public int label;

    public ProcessContinuation(ProcessRunner processRunner, ContinuationImpl completion) {
        super(completion);
        this.this$0 = processRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit lets run resume from the stored label instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.run(this);
    }
}
