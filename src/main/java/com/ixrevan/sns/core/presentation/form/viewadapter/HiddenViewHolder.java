/*
 * Binds a hidden row to an SNSHiddenView. FormAdapter also falls back to this holder for any view
 * type without its own case. The override binds nothing of its own, so only the shared base-class
 * binding touches the view.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter;

import com.ixrevan.sns.core.presentation.form.FormActionListener;
import com.ixrevan.sns.core.presentation.form.FormValueResolver;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBaseFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSHiddenView;
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem;

public final class HiddenViewHolder extends BaseFieldViewAdapter {
    /**
     * No listener is stored, because a hidden row sends no callbacks back to the form.
     */
    public HiddenViewHolder(SNSHiddenView view, FormActionListener formActionListener, FormValueResolver formValueResolver) {
        super(view, formActionListener, formValueResolver);
    }

    @Override // com.ixrevan.sns.core.presentation.form.viewadapter.BaseFieldViewAdapter
    public final void bindFieldView(SNSApplicantDataBaseFieldView view, FormItem item, int count) {
        // A hidden item has no field-specific data to bind.
    }
}
