/*
 * Binds an indent row of the form list to an SNSIndentView. The override binds nothing of its own,
 * so whatever the view shows comes from its own setup and from the base-class binding that
 * FormAdapter runs.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter;

import com.ixrevan.sns.core.presentation.form.FormActionListener;
import com.ixrevan.sns.core.presentation.form.FormValueResolver;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBaseFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSIndentView;
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem;

public final class IndentViewHolder extends BaseFieldViewAdapter {
    /**
     * The listener and resolver go only to the base class, because an indent reports no user
     * actions.
     */
    public IndentViewHolder(SNSIndentView view, FormActionListener formActionListener, FormValueResolver formValueResolver) {
        super(view, formActionListener, formValueResolver);
    }

    @Override // com.ixrevan.sns.core.presentation.form.viewadapter.BaseFieldViewAdapter
    public final void bindFieldView(SNSApplicantDataBaseFieldView view, FormItem item, int count) {
        // An indent has no field-specific data to bind.
    }
}
