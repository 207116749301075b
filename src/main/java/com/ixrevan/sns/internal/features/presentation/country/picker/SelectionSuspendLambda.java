/*
 * Suspend lambda that runs once for each picked CountryItem. invoke makes a fresh instance holding
 * the item and runs it at once. The body reports the item to the single-selection presenter's
 * listener when one is set, then dismisses the dialog. It never returns the suspension marker, so
 * each call completes in one step.
 */
package com.ixrevan.sns.internal.features.presentation.country.picker;



import com.ixrevan.sns.internal.features.presentation.country.CountryItem;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SelectionSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object item;
    public final SingleSelectionPresenter listener;
    public final CountryPickerDialog dialog;

    public SelectionSuspendLambda(SingleSelectionPresenter singleSelectionPresenter, CountryPickerDialog countryPickerDialog, Continuation continuation) {
        super(2, continuation);
        this.listener = singleSelectionPresenter;
        this.dialog = countryPickerDialog;
    }

    @Override
    public final Object invoke(Object countryItem, Object continuation) {
        // create copies the presenter and dialog into a new instance. Unit is passed in as the
        // starting result.
        return ((SelectionSuspendLambda) create((CountryItem) countryItem, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SelectionSuspendLambda selectionSuspendLambda = new SelectionSuspendLambda(this.listener, this.dialog, continuation);
        // The item is kept in a field because invokeSuspend receives only the resume result, not
        // the lambda's argument.
        selectionSuspendLambda.item = obj;
        return selectionSuspendLambda;
    }

    // Reports the picked item, then closes the dialog.
    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, before the listener or the dialog is touched.
        ResultKt.throwOnFailure(obj);
        CountryItem countryItem = (CountryItem) this.item;
        SingleSelectionListener listener = this.listener.listener;
        if (listener != null) {
            listener.onItemSelected(countryItem);
        }
        // The dialog is dismissed even when no listener is set.
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
