/*
 * Holds the suspension state for ImageGatherer.gatherImages. On resume it stores the result, sets
 * the sign bit of label and calls gatherImages again with itself.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ImageGatherer this$0;

    public RetryContinuation(ImageGatherer imageGatherer, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = imageGatherer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.gatherImages(this);
    }
}
