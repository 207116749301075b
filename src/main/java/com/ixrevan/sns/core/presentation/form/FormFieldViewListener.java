/*
 * Single callback that receives a form item together with its view; FormActionListener's default
 * implementation forwards it to onFieldClicked.
 */
package com.ixrevan.sns.core.presentation.form;

import android.view.View;

import com.ixrevan.sns.internal.core.presentation.form.model.FormItem;

public interface FormFieldViewListener {
    void bindField(FormItem formItem, View view);
}
