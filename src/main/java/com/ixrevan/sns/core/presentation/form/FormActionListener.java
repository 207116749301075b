package com.ixrevan.sns.core.presentation.form;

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
}
