/*
 * Turns every edit in a Sumsub ID field into an event for the presenter. After each change,
 * afterTextChanged reads the whole text from the binding's edit text and passes it through the
 * field state's transform. The result goes to the presenter's event handler. The other two
 * callbacks do nothing.
 */
package com.ixrevan.sns.internal.features.presentation.sumsubid.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixrevan.sns.databinding.SumsubIdFieldBinding;
import com.ixrevan.sns.internal.features.presentation.sumsubid.SumsubIdEventHandler;
import com.ixrevan.sns.internal.features.presentation.sumsubid.SumsubIdFieldState;

import kotlin.jvm.functions.Function1;

public final class SumsubIdTextWatcher implements TextWatcher {
    public final SumsubIdView presenter;
    public final SumsubIdFieldState state;
    public final SumsubIdFieldBinding binding;

    public SumsubIdTextWatcher(SumsubIdFieldState sumsubIdFieldState, SumsubIdView sumsubIdView, SumsubIdFieldBinding sumsubIdFieldBinding) {
        this.presenter = sumsubIdView;
        this.state = sumsubIdFieldState;
        this.binding = sumsubIdFieldBinding;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        SumsubIdEventHandler eventHandler = this.presenter.eventHandler;
        SumsubIdFieldState sumsubIdFieldState = this.state;
        Function1 transform = sumsubIdFieldState.transform;
        Editable text = this.binding.editText.getText();
        String value = text != null ? text.toString() : null;
        // Null text becomes "", so the transform always gets a string. For example, clearing the
        // field sends transform("").
        eventHandler.invoke(transform.invoke(value == null ? "" : value));
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i10, int i11, int i12) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i10, int i11, int i12) {
    }
}
