/*
 * Decides what a request to add an image leads to, based on the picker's current results. With no
 * picked pages yet, it fires ImageSourcePickerEvent carrying the requesting viewId so the UI can
 * offer sources. Otherwise, any page marked final closes the screen, and if none is final the
 * camera reopens without retake. For example, pages [not final, final] fire CloseEvent, and [not
 * final] calls showCamera(false). The picker's result list is read twice, once for the emptiness
 * check and once for the scan.
 */
package com.ixrevan.sns.internal.features.presentation.common;

import com.ixrevan.sns.internal.features.data.model.common.DocumentPage;
import com.ixrevan.sns.internal.features.domain.utils.Logger2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ImageSourcePickerContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DocumentsAwareViewModel this$0;
    public final int $viewId;

    public ImageSourcePickerContinuation(DocumentsAwareViewModel documentsAwareViewModel, int viewId, Continuation continuation) {
        super(2, continuation);
        this.this$0 = documentsAwareViewModel;
        this.$viewId = viewId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ImageSourcePickerContinuation(this.this$0, this.$viewId, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Logger2.log(this.this$0.logger, "SNSImageDocumentsAwareViewModel", "showImageSourcePicker");
        if (this.this$0.picker.getCurrentResults().isEmpty()) {
            this.this$0.fireEvent(new ImageSourcePickerEvent(this.$viewId));
        } else {
            List pages = this.this$0.picker.getCurrentResults();
            // Close as soon as any already picked page is marked final
            boolean closeRequested = false;
            Iterator iterator = pages.iterator();
            while (iterator.hasNext()) {
                if (((DocumentPage) iterator.next()).isFinal) {
                    closeRequested = true;
                    break;
                }
            }
            if (closeRequested) {
                this.this$0.fireEvent(CloseEvent.INSTANCE);
            } else {
                // Pages exist but none is final, so another page is captured as a fresh shot
                // rather than a retake.
                this.this$0.showCamera(false);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ImageSourcePickerContinuation) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
