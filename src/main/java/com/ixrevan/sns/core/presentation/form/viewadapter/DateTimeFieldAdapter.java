/*
 * Binds a date-and-time field by reporting each text change to the listener as the field's current
 * value, read back from the view. The change callback is a MultiActionLambda holding this adapter,
 * the item, the view and selector 21. These are the same three objects onDateTimeChanged takes
 * before the changed string. bindFieldView casts both arguments and throws ClassCastException for
 * any other view or item type.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter;

import kotlin.Unit;

import app.kyc.flow.MultiActionLambda;

import com.ixrevan.sns.core.presentation.form.FormActionListener;
import com.ixrevan.sns.core.presentation.form.FormFieldValues;
import com.ixrevan.sns.core.presentation.form.FormValueResolver;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBaseFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataDateTimeFieldView;
import com.ixrevan.sns.internal.core.presentation.form.model.DateTimeFormItem;
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem;

public final class DateTimeFieldAdapter extends BaseFieldViewAdapter {
    /**
     * May be null, in which case changes are not reported.
     */
    public final FormActionListener listener;

    public DateTimeFieldAdapter(SNSApplicantDataDateTimeFieldView sNSApplicantDataDateTimeFieldView, FormActionListener formActionListener, FormValueResolver formValueResolver) {
        super(sNSApplicantDataDateTimeFieldView, formActionListener, formValueResolver);
        this.listener = formActionListener;
    }

    @Override
    public final void bindFieldView(SNSApplicantDataBaseFieldView sNSApplicantDataBaseFieldView, FormItem formItem, int position) {
        bindDateTime((SNSApplicantDataDateTimeFieldView) sNSApplicantDataBaseFieldView, (DateTimeFormItem) formItem);
    }

    public final void bindDateTime(SNSApplicantDataDateTimeFieldView sNSApplicantDataDateTimeFieldView, DateTimeFormItem dateTimeFormItem) {
        sNSApplicantDataDateTimeFieldView.setTextChangedCallback(new MultiActionLambda(this, dateTimeFormItem, sNSApplicantDataDateTimeFieldView, 21));
    }

    /**
     * The string argument is not used. FormFieldValues reads the value from the view, so the
     * reported value matches what the view holds when the callback runs.
     */
    public static final Unit onDateTimeChanged(DateTimeFieldAdapter dateTimeFieldAdapter, DateTimeFormItem dateTimeFormItem, SNSApplicantDataDateTimeFieldView sNSApplicantDataDateTimeFieldView, String str) {
        FormActionListener formActionListener = dateTimeFieldAdapter.listener;
        if (formActionListener != null) {
            formActionListener.onFieldAttachmentChanged(dateTimeFormItem, FormFieldValues.getFieldValue(sNSApplicantDataDateTimeFieldView, dateTimeFormItem));
        }
        return Unit.INSTANCE;
    }
}
