/*
 * Shows a banner for a form item, cast to ChoiceField, with its text and action text. A tap
 * anywhere on the banner sends the item's action to the form listener. A null listener makes the
 * tap do nothing.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter;

import android.view.View;

import com.ixrevan.sns.core.presentation.form.FormActionListener;
import com.ixrevan.sns.core.presentation.form.FormValueResolver;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBaseFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataInfoBannerView;
import com.ixrevan.sns.internal.core.presentation.form.model.ChoiceField;
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem;

public final class InfoBannerViewHolder extends BaseFieldViewAdapter {
    /**
     * Holds the listener passed to the base class, so the static click handler can reach it.
     */
    public final FormActionListener listener;

    public InfoBannerViewHolder(SNSApplicantDataInfoBannerView view, FormActionListener formActionListener, FormValueResolver formValueResolver) {
        super(view, formActionListener, formValueResolver);
        this.listener = formActionListener;
    }

    @Override // com.ixrevan.sns.core.presentation.form.viewadapter.BaseFieldViewAdapter
    public final void bindFieldView(SNSApplicantDataBaseFieldView view, FormItem item, int count) {
        // The cast assumes FormAdapter creates this holder only for rows whose item is a
        // ChoiceField.
        bindBanner((SNSApplicantDataInfoBannerView) view, (ChoiceField) item);
    }

    public final void bindBanner(SNSApplicantDataInfoBannerView bannerView, ChoiceField choiceField) {
        bannerView.setText(choiceField.text);
        bannerView.setActionText(choiceField.actionText);
        // The click listener is replaced on every bind, so a reused holder reports the action of
        // the item it shows now.
        bannerView.setOnClickListener(v -> onBannerClick(this, choiceField, v));
    }

    public static final void onBannerClick(InfoBannerViewHolder infoBannerViewHolder, ChoiceField choiceField, View view) {
        FormActionListener formActionListener = infoBannerViewHolder.listener;
        if (formActionListener != null) {
            // Only the item's action is passed on, not the item itself or the tapped view.
            formActionListener.onActionClick(choiceField.action);
        }
    }
}
