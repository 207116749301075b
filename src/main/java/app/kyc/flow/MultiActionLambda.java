/*
 * Routes a one-argument form callback to one of five static adapter handlers chosen by kind,
 * passing the three captured values plus the argument and returning the handler's result. The
 * constructor stores values without checks, so a kind or value order that does not match the casts
 * in invoke fails only when it runs.
 */
package app.kyc.flow;

import com.ixrevan.sns.core.presentation.form.viewadapter.BoolFieldAdapter;
import com.ixrevan.sns.core.presentation.form.viewadapter.CalendarFieldAdapter;
import com.ixrevan.sns.core.presentation.form.viewadapter.DateTimeFieldAdapter;
import com.ixrevan.sns.core.presentation.form.viewadapter.SelectionCountryFieldAdapter;
import com.ixrevan.sns.core.presentation.form.viewadapter.TextAreaFieldAdapter;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBoolFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataCalendarFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataDateTimeFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataSelectionCountryFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataTextAreaFieldView;
import com.ixrevan.sns.internal.core.presentation.form.model.BoolFormItem;
import com.ixrevan.sns.internal.core.presentation.form.model.CalendarFormItem;
import com.ixrevan.sns.internal.core.presentation.form.model.DateTimeFormItem;
import com.ixrevan.sns.internal.core.presentation.form.model.SelectionCountryFormItem;
import com.ixrevan.sns.internal.core.presentation.form.model.TextAreaFormItem;
import com.ixrevan.sns.internal.features.presentation.country.CountryItem;

import kotlin.jvm.functions.Function1;

/**
 * A form row's change callback (merged lambda class): kind 17 a text area's text, 18 a checkbox,
 * 19 a date, 20 a country, 21 a date and time; each goes to its row adapter's handler with the
 * three captured values.
 */
public final class MultiActionLambda implements Function1 {
    /**
     * Stored in the order each handler's casts expect: for kind 17 the view comes first and the
     * adapter second, while kinds 18 to 21 put the adapter first.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public MultiActionLambda(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        // The argument is cast per kind: String for 17, 19 and 21, Boolean for 18, a country item
        // for 20; a value of another type throws ClassCastException.
        switch (this.kind) {
            case 17:
                return TextAreaFieldAdapter.onTextChanged((SNSApplicantDataTextAreaFieldView) this.first, (TextAreaFieldAdapter) this.second, (TextAreaFormItem) this.third, (String) value);
            case 18:
                return BoolFieldAdapter.onBoolChanged((BoolFieldAdapter) this.first, (BoolFormItem) this.second, (SNSApplicantDataBoolFieldView) this.third, (Boolean) value);
            case 19:
                return CalendarFieldAdapter.onCalendarChanged((CalendarFieldAdapter) this.first, (CalendarFormItem) this.second, (SNSApplicantDataCalendarFieldView) this.third, (String) value);
            case 20:
                return SelectionCountryFieldAdapter.onCountrySelected((SelectionCountryFieldAdapter) this.first, (SelectionCountryFormItem) this.second, (SNSApplicantDataSelectionCountryFieldView) this.third, (CountryItem) value);
            case 21:
                return DateTimeFieldAdapter.onDateTimeChanged((DateTimeFieldAdapter) this.first, (DateTimeFormItem) this.second, (SNSApplicantDataDateTimeFieldView) this.third, (String) value);
            default:
                // Kinds outside 17 to 21 throw, so a lambda built with any other kind fails on its
                // first call.
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
