/*
 * Holds the saved state for suspended calls to DocumentsUploader.upload: the selection, an
 * iterator, a name, the current page and a result list, so iteration can continue where it paused.
 */
package com.ixrevan.sns.internal.features.domain;

import com.ixrevan.sns.internal.features.data.model.common.DocumentPage;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveDocumentContinuation extends ContinuationImpl {
    public DocumentsSelection document;
    public Iterator iterator;
    public String name;
    public Object result;
    public DocumentPage side;
    public final DocumentsUploader this$0;
    public ArrayList items;
    public int label;

    public SaveDocumentContinuation(DocumentsUploader documentsUploader, ContinuationImpl completion) {
        super(completion);
        this.this$0 = documentsUploader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption; upload reads its state back from these fields, so the
        // arguments are null.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.upload((DocumentsSelection) null, (String) null, (ContinuationImpl) this);
    }
}
