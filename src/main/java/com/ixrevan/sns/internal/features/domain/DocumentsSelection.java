/*
 * Document task that carries a list of documents and an isOptional flag.
 */
package com.ixrevan.sns.internal.features.domain;

import com.ixrevan.sns.internal.features.data.model.common.Document;

import java.util.List;

public final class DocumentsSelection extends DocumentTask {
    public final List documents;
    public final boolean isOptional;

    public DocumentsSelection(Document document, String str, List list, boolean z, boolean z2) {
        super(document, str, z);
        this.documents = list;
        this.isOptional = z2;
    }

    /**
     * Short form: passes false as the base-class flag and sets isOptional to false, so both flags
     * start off.
     */
    public DocumentsSelection(Document document, String str, List list) {
        super(document, str, false);
        this.documents = list;
        this.isOptional = false;
    }
}
