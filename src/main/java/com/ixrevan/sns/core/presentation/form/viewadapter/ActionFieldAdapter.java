/*
 * Shows one form action as a tappable row. bindAction copies the item's text and icon onto an
 * SNSApplicantDataActionView, tints the row by the action type, and installs a click listener that
 * hands the item's action to the listener. bindFieldView overrides the base adapter's hook and
 * casts both of its arguments. It must therefore be given an action view and an ActionFormItem, or
 * it throws ClassCastException.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter;

import android.view.View;

import kotlin.NoWhenBranchMatchedException;

import com.ixrevan.sns.core.presentation.form.FormActionListener;
import com.ixrevan.sns.core.presentation.form.FormValueResolver;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataActionView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBaseFieldView;
import com.ixrevan.sns.internal.core.presentation.form.model.ActionFormItem;
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem;

public final class ActionFieldAdapter extends BaseFieldViewAdapter {
    /**
     * May be null, in which case onActionClick swallows the click.
     */
    public final FormActionListener listener;

    public ActionFieldAdapter(SNSApplicantDataActionView sNSApplicantDataActionView, FormActionListener formActionListener, FormValueResolver formValueResolver) {
        super(sNSApplicantDataActionView, formActionListener, formValueResolver);
        this.listener = formActionListener;
    }

    @Override
    public final void bindFieldView(SNSApplicantDataBaseFieldView sNSApplicantDataBaseFieldView, FormItem formItem, int position) {
        bindAction((SNSApplicantDataActionView) sNSApplicantDataBaseFieldView, (ActionFormItem) formItem);
    }

    public final void bindAction(SNSApplicantDataActionView sNSApplicantDataActionView, ActionFormItem actionFormItem) {
        SNSApplicantDataActionView.Color color;
        sNSApplicantDataActionView.setText(actionFormItem.text);
        sNSApplicantDataActionView.setIcon(actionFormItem.icon);
        FormItem.Action.Type type = actionFormItem.type;
        // NORMAL gets the NEUTRAL tint and DANGEROUS gets CRITICAL. An enum value with no case
        // here reaches the default branch, and binding throws.
        switch (type) {
            case NORMAL:
                color = SNSApplicantDataActionView.Color.NEUTRAL;
                break;
            case DANGEROUS:
                color = SNSApplicantDataActionView.Color.CRITICAL;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        sNSApplicantDataActionView.setTintColor(color);
        // Setting the listener on every bind replaces the previous one, so a reused view reports
        // only the item it was last bound to.
        sNSApplicantDataActionView.setOnClickListener(v -> onActionClick(this, actionFormItem, v));
    }

    /**
     * ClickListenerAdapter kind 0 also reaches this method. The listener is read at click time,
     * not at bind time.
     */
    public static final void onActionClick(ActionFieldAdapter actionFieldAdapter, ActionFormItem actionFormItem, View view) {
        FormActionListener formActionListener = actionFieldAdapter.listener;
        if (formActionListener != null) {
            formActionListener.onFormAction(actionFormItem.action);
        }
    }
}
