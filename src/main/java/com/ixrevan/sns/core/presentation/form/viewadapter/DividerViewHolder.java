/*
 * Binds a divider row of the form list to an SNSDividerView. The override binds nothing of its
 * own, so what appears on screen depends only on the view and on the base-class binding that
 * FormAdapter runs before and after it.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter;

import com.ixrevan.sns.core.presentation.form.FormActionListener;
import com.ixrevan.sns.core.presentation.form.FormValueResolver;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBaseFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSDividerView;
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem;

public final class DividerViewHolder extends BaseFieldViewAdapter {
    /**
     * No listener is kept here, because a divider sends no callbacks back to the form.
     */
    public DividerViewHolder(SNSDividerView view, FormActionListener formActionListener, FormValueResolver formValueResolver) {
        super(view, formActionListener, formValueResolver);
    }

    @Override // com.ixrevan.sns.core.presentation.form.viewadapter.BaseFieldViewAdapter
    public final void bindFieldView(SNSApplicantDataBaseFieldView view, FormItem item, int count) {
        // A divider has no field-specific data to bind.
    }
}
