/*
 * Binds a boolean form field: it resolves the label into display text and reports each
 * checked-state change to the listener as the field's current value. bindBoolField sets the check
 * callback to a MultiActionLambda that holds this adapter, the item, the view and selector 18.
 * These are the same three objects that onBoolChanged takes before its checked flag.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter;

import kotlin.Unit;

import app.kyc.flow.MultiActionLambda;

import com.ixrevan.sns.core.presentation.form.FormActionListener;
import com.ixrevan.sns.core.presentation.form.FormFieldValues;
import com.ixrevan.sns.core.presentation.form.FormValueResolver;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBaseFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBoolFieldView;
import com.ixrevan.sns.internal.core.common.StringResolver;
import com.ixrevan.sns.internal.core.presentation.form.model.BoolFormItem;
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem;

public final class BoolFieldAdapter extends BaseFieldViewAdapter {
    public final FormActionListener listener;

    public BoolFieldAdapter(SNSApplicantDataBoolFieldView sNSApplicantDataBoolFieldView, FormActionListener formActionListener, FormValueResolver formValueResolver) {
        super(sNSApplicantDataBoolFieldView, formActionListener, formValueResolver);
        this.listener = formActionListener;
    }

    @Override
    public final void bindFieldView(SNSApplicantDataBaseFieldView sNSApplicantDataBaseFieldView, FormItem formItem, int position) {
        bindBoolField((SNSApplicantDataBoolFieldView) sNSApplicantDataBaseFieldView, (BoolFormItem) formItem);
    }

    public final void bindBoolField(SNSApplicantDataBoolFieldView sNSApplicantDataBoolFieldView, BoolFormItem boolFormItem) {
        sNSApplicantDataBoolFieldView.setOnCheckedChanged(new MultiActionLambda(this, boolFormItem, sNSApplicantDataBoolFieldView, 18));
        String label = boolFormItem.getField().getLabel();
        // A null label clears the text; otherwise StringResolver turns the label into display text
        // using the item view's context.
        sNSApplicantDataBoolFieldView.setText(label != null ? StringResolver.resolve(label, this.itemView.getContext()) : null);
    }

    /**
     * The checked flag is not used. The value sent comes from FormFieldValues reading the view, so
     * it reflects the view's state when the callback runs. With a null listener the method only
     * returns Unit.
     */
    public static final Unit onBoolChanged(BoolFieldAdapter boolFieldAdapter, BoolFormItem boolFormItem, SNSApplicantDataBoolFieldView sNSApplicantDataBoolFieldView, boolean checked) {
        FormActionListener formActionListener = boolFieldAdapter.listener;
        if (formActionListener != null) {
            formActionListener.onFieldAttachmentChanged(boolFormItem, FormFieldValues.getFieldValue(sNSApplicantDataBoolFieldView, boolFormItem));
        }
        return Unit.INSTANCE;
    }
}
