/*
 * Collects bottom sheet state values for DocumentUploadFragment. create stores each emitted value
 * in event on a fresh instance, and invoke runs that instance at once. A non-null
 * WarningSheetEvent opens a new WarningBottomSheet in the fragment's bottom sheet view with the
 * event's message and button text. A null value, meaning the sheet state was cleared, does nothing
 * here.
 */
package com.ixrevan.sns.internal.features.presentation.common;

import com.ixrevan.sns.core.widget.SNSCommonBottomSheetView;
import com.ixrevan.sns.internal.features.presentation.camera.photo.document.SwitchInvoker;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class WarningEventCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object event;
    public final DocumentUploadFragment fragment;

    public WarningEventCollector(DocumentUploadFragment uploadFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = uploadFragment;
    }

    /**
     * Sends the event's DismissBottomSheetIntent to the fragment's view model, whose intent
     * handler resets the bottom sheet flow to null.
     */
    public static final Unit invokeSuspend$lambda$0(DocumentUploadFragment uploadFragment, WarningSheetEvent warningSheetEvent) {
        ((DocumentsAwareViewModel) uploadFragment.getViewModel$idensic_mobile_sdk_aar_defaultRelease()).intent(warningSheetEvent.intent);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        WarningEventCollector warningEventCollector = new WarningEventCollector(this.fragment, continuation);
        warningEventCollector.event = obj;
        return warningEventCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        WarningSheetEvent warningSheetEvent = (WarningSheetEvent) this.event;
        if (warningSheetEvent != null) {
            SNSCommonBottomSheetView bottomSheetView = this.fragment.getBottomSheetView();
            // If the fragment has no bottom sheet view, the event is dropped without showing
            // anything.
            if (bottomSheetView != null) {
                new WarningBottomSheet(bottomSheetView, new SwitchInvoker(1, this.fragment, warningSheetEvent)).show(warningSheetEvent.message, warningSheetEvent.buttonText);
            }
        } else if (warningSheetEvent != null) {
            throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object warningSheetEvent, Object continuation) {
        return ((WarningEventCollector) create((WarningSheetEvent) warningSheetEvent, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
