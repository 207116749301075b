/*
 * Document task that pairs a Document with a local file and the file name to send with it.
 */
package com.ixrevan.sns.internal.features.domain;

import com.ixrevan.sns.internal.features.data.model.common.Document;

import java.io.File;

public final class FileDocument extends DocumentTask {
    public final File file;
    public final String fileName;

    public FileDocument(Document document, File file, String str) {
        super(document);
        this.file = file;
        this.fileName = str;
    }
}
