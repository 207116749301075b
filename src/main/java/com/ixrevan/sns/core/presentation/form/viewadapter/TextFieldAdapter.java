/*
 * Binds a single-line document field. It applies the item's input masks, hides the input layout
 * when the item says so, and reports each text change to the listener. Each change sends the
 * field's value, followed by a reset notice when the text is non-empty. The change callback is an
 * IndexedLambda with selector 4 holding this adapter and the item, matching the first two
 * parameters of onTextFieldChanged. applyInputMask and bindFieldView override base adapter hooks
 * and cast the item to DocumentField.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter;

import kotlin.Unit;

import android.view.View;
import android.widget.EditText;

import callbacks.IndexedLambda;

import com.ixrevan.sns.core.presentation.form.FormActionListener;
import com.ixrevan.sns.core.presentation.form.FormFieldValues;
import com.ixrevan.sns.core.presentation.form.FormValueResolver;
import com.ixrevan.sns.core.widget.SNSApplicantDataFieldView;
import com.ixrevan.sns.core.widget.SNSTextInputEditText;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBaseFieldView;
import com.ixrevan.sns.internal.core.presentation.form.model.DocumentField;
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem;

import java.util.List;

public final class TextFieldAdapter extends BaseFieldViewAdapter {
    public final FormActionListener listener;

    public TextFieldAdapter(SNSApplicantDataFieldView sNSApplicantDataFieldView, FormActionListener formActionListener, FormValueResolver formValueResolver) {
        super(sNSApplicantDataFieldView, formActionListener, formValueResolver);
        this.listener = formActionListener;
    }

    @Override
    public final void applyInputMask(SNSApplicantDataBaseFieldView sNSApplicantDataBaseFieldView, FormItem formItem) {
        DocumentField documentField = (DocumentField) formItem;
        List list = documentField.masks;
        // With null or empty masks the base class's mask handling runs. Otherwise that handling is
        // skipped and the masks go straight to the edit text.
        if (list == null || list.isEmpty()) {
            super.applyInputMask(sNSApplicantDataBaseFieldView, documentField);
            return;
        }
        EditText editText = sNSApplicantDataBaseFieldView.getEditText();
        // An edit text that is missing or is not an SNSTextInputEditText leaves the masks
        // unapplied, without error.
        SNSTextInputEditText sNSTextInputEditText = editText instanceof SNSTextInputEditText ? (SNSTextInputEditText) editText : null;
        if (sNSTextInputEditText != null) {
            sNSTextInputEditText.setMasksString(list);
        }
    }

    @Override
    public final void bindFieldView(SNSApplicantDataBaseFieldView sNSApplicantDataBaseFieldView, FormItem formItem, int position) {
        bindTextField(sNSApplicantDataBaseFieldView, (DocumentField) formItem);
    }

    public final void bindTextField(SNSApplicantDataBaseFieldView sNSApplicantDataBaseFieldView, DocumentField documentField) {
        sNSApplicantDataBaseFieldView.setTextChangedCallback(new IndexedLambda(4, this, documentField));
        View inputLayout = sNSApplicantDataBaseFieldView.getInputLayout();
        if (inputLayout != null) {
            // 8 is View.GONE and 0 is View.VISIBLE, so a hidden input takes up no layout space.
            inputLayout.setVisibility(documentField.inputHidden ? 8 : 0);
        }
    }

    /**
     * Sends the value first, then the reset, which is the reverse of the text area adapter's
     * order. The reset check uses the callback string rather than the edit text, so null or ""
     * skips it.
     */
    public static final Unit onTextFieldChanged(TextFieldAdapter textFieldAdapter, DocumentField documentField, String str) {
        FormActionListener formActionListener = textFieldAdapter.listener;
        if (formActionListener != null) {
            // The value is read from the base adapter's fieldView, not taken from the string
            // argument.
            formActionListener.onFieldAttachmentChanged(documentField, FormFieldValues.getFieldValue(textFieldAdapter.fieldView, documentField));
        }
        if (!(str == null || str.length() == 0)) {
            FormActionListener formActionListener2 = textFieldAdapter.listener;
            if (formActionListener2 != null) {
                formActionListener2.onFieldReset(documentField);
            }
        }
        return Unit.INSTANCE;
    }
}
