package com.ixrevan.sns.internal.features.domain;

public final class ProcessContinuation extends O9.c_2 {
    public Object result;
    public final ProcessRunner this$0;
    public int label;

    public ProcessContinuation(ProcessRunner processRunner, O9.c_2 completion) {
        super(completion);
        this.this$0 = processRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Resumes ProcessRunner.run. Only this object is passed, with the sign bit of label set.
        return this.this$0.run(this);
    }
}
