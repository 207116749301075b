/*
 * Checks whether a list of DocumentItem entries holds at least one valid remote document.
 */
package com.ixrevan.sns.internal.features.domain;

import com.ixrevan.sns.internal.features.data.model.common.remote.RemoteDocument;

import java.util.List;

public abstract class DocumentListUtils {
    public static final boolean hasValidDocument(List list) {
        // An empty list gives false at once; otherwise null items and items without a remote
        // document are skipped, and the first valid one returns true.
        if (list != null && list.isEmpty()) {
            return false;
        }
        for (DocumentItem documentItem : (List<DocumentItem>) list) {
            RemoteDocument remoteDocument = documentItem != null ? documentItem.remoteDocument : null;
            if (remoteDocument != null && remoteDocument.isValid()) {
                return true;
            }
        }
        return false;
    }
}
