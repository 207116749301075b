/*
 * Reruns the adapter's filter on every change to the text in the layout's edit text. onTextChanged
 * reads the current text from the layout instead of using its own CharSequence argument. The other
 * two callbacks do nothing.
 */
package com.ixrevan.sns.internal.features.presentation.simplepicker;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Filter;

import com.ixrevan.sns.core.widget.SNSTextInputLayout;

public final class PickerTextWatcher implements TextWatcher {
    public final PickerAdapter adapter;
    public final SNSTextInputLayout layout;

    public PickerTextWatcher(PickerAdapter pickerAdapter, SNSTextInputLayout sNSTextInputLayout) {
        this.adapter = pickerAdapter;
        this.layout = sNSTextInputLayout;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i10, int i11, int i12) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i10, int i11, int i12) {
        Filter filter = this.adapter.filter;
        EditText editText = this.layout.getEditText();
        // If the layout has no edit text, null is passed, and PickerFilter treats null as an empty
        // query that shows all items.
        filter.filter(editText != null ? editText.getText() : null);
    }
}
