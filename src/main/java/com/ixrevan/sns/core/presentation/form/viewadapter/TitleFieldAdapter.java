/*
 * Binds a title row, which has no input and reports no events. The constructor only hands its
 * arguments to the base adapter, and bindFieldView casts the view and item without using them.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter;

import com.ixrevan.sns.core.presentation.form.FormActionListener;
import com.ixrevan.sns.core.presentation.form.FormValueResolver;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBaseFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataTitleView;
import com.ixrevan.sns.internal.core.presentation.form.model.AddressField;
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem;

/**
 * Keeps no listener field of its own, unlike the other field adapters here.
 */
public final class TitleFieldAdapter extends BaseFieldViewAdapter {
    public TitleFieldAdapter(SNSApplicantDataTitleView sNSApplicantDataTitleView, FormActionListener formActionListener, FormValueResolver formValueResolver) {
        super(sNSApplicantDataTitleView, formActionListener, formValueResolver);
    }

    @Override
    public final void bindFieldView(SNSApplicantDataBaseFieldView sNSApplicantDataBaseFieldView, FormItem formItem, int position) {
        // Only checks the view and item types; the title needs no binding.
        SNSApplicantDataTitleView titleView = (SNSApplicantDataTitleView) sNSApplicantDataBaseFieldView;
        // An item that is not an AddressField throws ClassCastException here, so title rows must
        // be built from AddressField items.
        AddressField addressField = (AddressField) formItem;
    }
}
