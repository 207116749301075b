/*
 * Binds a date field backed by a calendar picker. Items flagged hasDateLimit get picker
 * constraints, and every text change in the view is reported to the listener as the field's
 * current value. The change callback is a MultiActionLambda carrying this adapter, the item, the
 * view and selector 19, which match the first three parameters of onCalendarChanged. bindFieldView
 * casts both arguments, so only a calendar view paired with a CalendarFormItem may reach it.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter;

import kotlin.Unit;

import app.kyc.flow.MultiActionLambda;

import com.ixrevan.sns.core.presentation.form.FormActionListener;
import com.ixrevan.sns.core.presentation.form.FormFieldValues;
import com.ixrevan.sns.core.presentation.form.FormValueResolver;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBaseFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataCalendarFieldView;
import com.ixrevan.sns.internal.core.presentation.form.model.CalendarFormItem;
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem;

import java.util.Calendar;

public final class CalendarFieldAdapter extends BaseFieldViewAdapter {
    public final FormActionListener listener;

    public CalendarFieldAdapter(SNSApplicantDataCalendarFieldView sNSApplicantDataCalendarFieldView, FormActionListener formActionListener, FormValueResolver formValueResolver) {
        super(sNSApplicantDataCalendarFieldView, formActionListener, formValueResolver);
        this.listener = formActionListener;
    }

    @Override
    public final void bindFieldView(SNSApplicantDataBaseFieldView sNSApplicantDataBaseFieldView, FormItem formItem, int position) {
        bindCalendarField((SNSApplicantDataCalendarFieldView) sNSApplicantDataBaseFieldView, (CalendarFormItem) formItem);
    }

    /**
     * The string argument is ignored; FormFieldValues reads the reported value from the view. A
     * null listener makes this a no-op.
     */
    public static final Unit onCalendarChanged(CalendarFieldAdapter calendarFieldAdapter, CalendarFormItem calendarFormItem, SNSApplicantDataCalendarFieldView sNSApplicantDataCalendarFieldView, String str) {
        FormActionListener formActionListener = calendarFieldAdapter.listener;
        if (formActionListener != null) {
            formActionListener.onFieldAttachmentChanged(calendarFormItem, FormFieldValues.getFieldValue(sNSApplicantDataCalendarFieldView, calendarFormItem));
        }
        return Unit.INSTANCE;
    }

    public final void bindCalendarField(SNSApplicantDataCalendarFieldView sNSApplicantDataCalendarFieldView, CalendarFormItem calendarFormItem) {
        // When hasDateLimit is false, constraints are neither built nor cleared here.
        if (calendarFormItem.hasDateLimit) {
            // Constrain the picker with a date validator anchored at the current time.
            Calendar instance = Calendar.getInstance();
            com.google.android.material.datepicker.CalendarConstraints.Builder builder = new com.google.android.material.datepicker.CalendarConstraints.Builder();
            // Epoch milliseconds at the moment of binding, so the limit is fixed when the view is
            // bound, not when a date is picked.
            long time = instance.getTime().getTime();
            // The validator allows only dates before that instant, so days after the bind time are
            // disabled in the picker.
            builder.setValidator(com.google.android.material.datepicker.DateValidatorPointBackward.before(time));
            sNSApplicantDataCalendarFieldView.setConstraints(builder.build());
        }
        sNSApplicantDataCalendarFieldView.setTextChangedCallback(new MultiActionLambda(this, calendarFormItem, sNSApplicantDataCalendarFieldView, 19));
    }
}
