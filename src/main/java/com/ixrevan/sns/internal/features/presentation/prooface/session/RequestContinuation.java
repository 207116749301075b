/*
 * Holds the suspension state for SessionInitializer.initSession and keeps two ints and a String
 * across suspensions. On resume it stores the result, sets the sign bit of label and calls
 * initSession again with only itself.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RequestContinuation extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public String L$0;
    public Object result;
    public int label;
    public final SessionInitializer this$0;

    public RequestContinuation(SessionInitializer sessionInitializer, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = sessionInitializer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.initSession(this);
    }
}
