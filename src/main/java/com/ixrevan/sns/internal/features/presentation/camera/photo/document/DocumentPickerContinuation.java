/*
 * Keeps the suspended state of DocumentPhotoProcessor.process between resumptions: the saved page
 * and picker, the value it resumes with and the step label.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import com.ixrevan.sns.internal.features.data.model.common.DocumentPage;
import com.ixrevan.sns.internal.features.presentation.utils.DocumentPicker;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/* Continuation state for DocumentPhotoProcessor.process. */
public final class DocumentPickerContinuation extends ContinuationImpl {
    public DocumentPage page;
    public DocumentPicker picker;
    public Object result;
    public final DocumentPhotoProcessor processor;
    public int label;

    public DocumentPickerContinuation(DocumentPhotoProcessor documentPhotoProcessor, ContinuationImpl continuation) {
        super(continuation);
        this.processor = documentPhotoProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Saves the resumed value and sets the sign bit of label before calling process again with
        // this continuation; picker and page are passed as null while the saved ones sit in the
        // fields above.
        this.label |= Integer.MIN_VALUE;
        return this.processor.process((DocumentPicker) null, (DocumentPage) null, this);
    }
}
