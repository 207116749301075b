/*
 * Looks up the stored value or values of a form item in the FormFieldState currently held by the
 * fragment's fieldValuesLiveData. It passes the item's value and its descriptor name to the
 * state's lookup methods.
 */
package com.ixrevan.sns.core.presentation.form;

import com.ixrevan.sns.internal.core.presentation.form.FormFieldState;
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem;

import java.util.List;

public final class FormValueResolver {
    public final FieldFragment fragment;

    public FormValueResolver(FieldFragment fieldFragment) {
        this.fragment = fieldFragment;
    }

    public final String resolveValue(FormItem formItem) {
        // The live data must already hold a state, because a null here fails on the lookup call
        // below.
        FormFieldState formFieldState = (FormFieldState) this.fragment.fieldValuesLiveData.getValue();
        String value = formItem.getValue();
        // A null item value and a null descriptor name are each passed on as an empty string, so
        // neither lookup argument is null.
        if (value == null) {
            value = "";
        }
        String str = formItem.getDescriptor().name;
        if (str == null) {
            str = "";
        }
        return formFieldState.getValue(value, str);
    }

    public final List<String> resolveValues(FormItem formItem) {
        FormFieldState formFieldState = (FormFieldState) this.fragment.fieldValuesLiveData.getValue();
        String value = formItem.getValue();
        if (value == null) {
            value = "";
        }
        String str = formItem.getDescriptor().name;
        if (str == null) {
            str = "";
        }
        return formFieldState.getValues(value, str);
    }
}
