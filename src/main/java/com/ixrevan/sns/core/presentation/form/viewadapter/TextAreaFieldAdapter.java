/*
 * Binds a multi-line text field. Each text change is reported to the listener as the field's
 * value, preceded by a reset notice when the field holds text. The change callback is a
 * MultiActionLambda built with the view, this adapter, the item and selector 17, which is also the
 * parameter order of onTextChanged. bindFieldView casts both arguments, so any other view or item
 * type throws ClassCastException.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter;

import kotlin.Unit;

import android.widget.EditText;

import app.kyc.flow.MultiActionLambda;

import com.ixrevan.sns.core.presentation.form.FormActionListener;
import com.ixrevan.sns.core.presentation.form.FormFieldValues;
import com.ixrevan.sns.core.presentation.form.FormValueResolver;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBaseFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataTextAreaFieldView;
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem;
import com.ixrevan.sns.internal.core.presentation.form.model.TextAreaFormItem;

public final class TextAreaFieldAdapter extends BaseFieldViewAdapter {
    public final FormActionListener listener;

    public TextAreaFieldAdapter(SNSApplicantDataTextAreaFieldView sNSApplicantDataTextAreaFieldView, FormActionListener formActionListener, FormValueResolver formValueResolver) {
        super(sNSApplicantDataTextAreaFieldView, formActionListener, formValueResolver);
        this.listener = formActionListener;
    }

    @Override
    public final void bindFieldView(SNSApplicantDataBaseFieldView sNSApplicantDataBaseFieldView, FormItem formItem, int position) {
        bindTextArea((SNSApplicantDataTextAreaFieldView) sNSApplicantDataBaseFieldView, (TextAreaFormItem) formItem);
    }

    /**
     * The changed string is not used; both the emptiness check and the reported value come from
     * the view.
     */
    public static final Unit onTextChanged(SNSApplicantDataTextAreaFieldView sNSApplicantDataTextAreaFieldView, TextAreaFieldAdapter textAreaFieldAdapter, TextAreaFormItem textAreaFormItem, String str) {
        EditText editText = sNSApplicantDataTextAreaFieldView.getEditText();
        CharSequence text = editText != null ? editText.getText() : null;
        // A null EditText or empty text skips onFieldReset. For example, deleting the last
        // character sends only the value update, while typing "a" sends a reset and then the
        // value.
        if (text != null && text.length() != 0) {
            FormActionListener formActionListener = textAreaFieldAdapter.listener;
            if (formActionListener != null) {
                formActionListener.onFieldReset(textAreaFormItem);
            }
        }
        // Sent whether or not text is present, so clearing the field still reports its value.
        FormActionListener formActionListener2 = textAreaFieldAdapter.listener;
        if (formActionListener2 != null) {
            formActionListener2.onFieldAttachmentChanged(textAreaFormItem, FormFieldValues.getFieldValue(sNSApplicantDataTextAreaFieldView, textAreaFormItem));
        }
        return Unit.INSTANCE;
    }

    public final void bindTextArea(SNSApplicantDataTextAreaFieldView sNSApplicantDataTextAreaFieldView, TextAreaFormItem textAreaFormItem) {
        sNSApplicantDataTextAreaFieldView.setTextChangedCallback(new MultiActionLambda(sNSApplicantDataTextAreaFieldView, this, textAreaFormItem, 17));
    }
}
