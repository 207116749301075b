package com.ixrevan.sns.core.presentation.form;

import android.view.View;

import com.ixrevan.sns.internal.core.presentation.form.model.FormAction;
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem;

import java.util.List;

/**
 * Adds per-field events for a FormItem and form-wide FormAction handling on top of field binding.
 */
public interface FormActionListener extends FormFieldViewListener {
    void onFieldAttachmentChanged(FormItem formItem, String str);

    void onFieldCleared(FormItem formItem);

    void onFieldError(FormItem formItem, String str);

    void onFieldReset(FormItem formItem);

    void onFieldValueChanged(FormItem formItem, String str);

    void onFieldValuesChanged(FormItem formItem, List list);

    void onFormAction(FormAction formAction);

    /** A click on a row: a file row asks for a file ([view] is where its menu would anchor). */
    void onFieldClicked(FormItem formItem, View view);

    /** Binding a row is asking for a file: the click on it. */
    @Override
    default void bindField(FormItem formItem, View view) {
        onFieldClicked(formItem, view);
    }

    /** A click on an action banner. */
    default void onActionClick(FormAction formAction) {
        onFormAction(formAction);
    }
}
