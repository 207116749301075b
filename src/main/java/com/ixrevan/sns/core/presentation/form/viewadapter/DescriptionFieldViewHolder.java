/*
 * Binds a description row of the form list to its SNSApplicantDataDescriptionView. The override
 * binds nothing of its own, so anything the view shows comes from the base-class reset and
 * bindField calls that FormAdapter makes around it.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter;

import com.ixrevan.sns.core.presentation.form.FormActionListener;
import com.ixrevan.sns.core.presentation.form.FormValueResolver;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBaseFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataDescriptionView;
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem;

public final class DescriptionFieldViewHolder extends BaseFieldViewAdapter {
    /**
     * The listener and value resolver are handed on to the base class without being stored here,
     * because this holder never reports any user action itself.
     */
    public DescriptionFieldViewHolder(SNSApplicantDataDescriptionView view, FormActionListener formActionListener, FormValueResolver formValueResolver) {
        super(view, formActionListener, formValueResolver);
    }

    @Override // com.ixrevan.sns.core.presentation.form.viewadapter.BaseFieldViewAdapter
    public final void bindFieldView(SNSApplicantDataBaseFieldView view, FormItem item, int count) {
        // A description has no field-specific data to bind.
    }
}
