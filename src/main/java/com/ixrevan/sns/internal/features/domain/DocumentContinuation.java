/*
 * Holds the paused state of DocumentSender.sendDocument so the call can resume where it stopped.
 */
package com.ixrevan.sns.internal.features.domain;

import com.ixrevan.sns.internal.features.data.model.common.Document;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DocumentContinuation extends ContinuationImpl {
    public Object result;
    public final DocumentSender this$0;
    public int label;

    public DocumentContinuation(DocumentSender documentSender, ContinuationImpl completion) {
        super(completion);
        this.this$0 = documentSender;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label marks a resumption; under the usual Kotlin suspend convention,
        // sendDocument clears it and reads its saved state from this object, so the arguments are
        // null.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sendDocument((Document) null, (String) null, (String) null, (ContinuationImpl) this);
    }
}
