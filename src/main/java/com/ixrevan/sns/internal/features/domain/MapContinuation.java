/*
 * Holds the saved state, including a map, for suspended calls to
 * DocumentSender.sendDocumentFields.
 */
package com.ixrevan.sns.internal.features.domain;

import com.ixrevan.sns.internal.features.data.model.common.Document;

import java.util.Map;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MapContinuation extends ContinuationImpl {
    public Map map;
    public Object result;
    public final DocumentSender this$0;
    public int label;

    public MapContinuation(DocumentSender documentSender, ContinuationImpl completion) {
        super(completion);
        this.this$0 = documentSender;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label marks a resumption; under the Kotlin suspend convention,
        // sendDocumentFields reuses this object and ignores the null arguments.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sendDocumentFields((Document) null, (String) null, (Map) null, (ContinuationImpl) this);
    }
}
