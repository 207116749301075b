package com.ixrevan.sns.internal.features.presentation.country.picker;

import I9.I_2;

import c7.N4_2;

import com.ixrevan.sns.internal.features.presentation.country.CountryItem;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body run for each picked item. create stores the item in a fresh instance, so
 * invocations never share state.
 */
public final class SelectionSuspendLambda extends O9.i_2 implements Function2<Object, Object, Object> {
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
        // Each call builds its own instance through create before running the body.
        return ((SelectionSuspendLambda) create((CountryItem) countryItem, (Continuation) continuation)).invokeSuspend(I_2.a);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SelectionSuspendLambda selectionSuspendLambda = new SelectionSuspendLambda(this.listener, this.dialog, continuation);
        selectionSuspendLambda.item = obj;
        return selectionSuspendLambda;
    }

    // Reports the picked item, then closes the dialog.
    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = N9.a_2.COROUTINE_SUSPENDED;
        N4_2.b(obj);
        CountryItem countryItem = (CountryItem) this.item;
        // The dialog is closed even when no listener is set, so it never stays open after a pick.
        SingleSelectionListener listener = this.listener.listener;
        if (listener != null) {
            listener.onItemSelected(countryItem);
        }
        this.dialog.dismiss();
        return I_2.a;
    }
}
