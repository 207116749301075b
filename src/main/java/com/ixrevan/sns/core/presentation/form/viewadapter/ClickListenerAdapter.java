/*
 * Routes clicks from many screens through one View.OnClickListener class. The kind fixed at
 * construction picks one of sixteen static handlers, and the stored target and argument are cast
 * to that handler's first two parameter types and passed along with the clicked view. All fields
 * are final, so an instance always dispatches to the same handler with the same objects. The
 * handlers cover form actions, info banners, file attachments, country and simple pickers, error
 * controls, previews, the questionnaire, restrictions, support, verification items, language
 * choice and video state.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter;

import android.view.View;

import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataFileFieldView;
import com.ixrevan.sns.databinding.QuestionnaireBinding;
import com.ixrevan.sns.internal.core.analytics.Control;
import com.ixrevan.sns.internal.core.presentation.form.model.ActionFormItem;
import com.ixrevan.sns.internal.core.presentation.form.model.ChoiceField;
import com.ixrevan.sns.internal.features.presentation.country.CountryItem;
import com.ixrevan.sns.internal.features.presentation.country.picker.CountryPickerViewHolder;
import com.ixrevan.sns.internal.features.presentation.error.ErrorControlItem;
import com.ixrevan.sns.internal.features.presentation.preview.ekyc.EkycPreviewBinder;
import com.ixrevan.sns.internal.features.presentation.preview.ekyc.EkycPreviewItem;
import com.ixrevan.sns.internal.features.data.model.common.StepTypeValue;
import com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd.MrtdLayoutHandler;
import com.ixrevan.sns.internal.features.presentation.questionnaire.SNSQuestionnaireFragment;
import com.ixrevan.sns.internal.features.presentation.restrictions.ButtonSpec;
import com.ixrevan.sns.internal.features.presentation.restrictions.RestrictionsFragment;
import com.ixrevan.sns.internal.features.presentation.simplepicker.PickerViewHolder;
import com.ixrevan.sns.internal.features.presentation.simplepicker.SimplePickerItem;
import com.ixrevan.sns.internal.features.presentation.support.SupportItem;
import com.ixrevan.sns.internal.features.presentation.support.SupportItemsAdapter;
import com.ixrevan.sns.internal.features.presentation.verification.VerificationActionItem;
import com.ixrevan.sns.internal.features.presentation.verification.VerificationAdapter;
import com.ixrevan.sns.internal.features.presentation.verification.VerificationDocumentItem;
import com.ixrevan.sns.internal.features.presentation.verification.VerificationStatusItem;
import com.ixrevan.sns.internal.features.presentation.videoident.presentation.LanguageItemAdapter;
import com.ixrevan.sns.internal.features.presentation.videoident.presentation.LanguageSelectionViewModel;
import com.ixrevan.sns.internal.features.presentation.videoident.presentation.SNSVideoIdentFragment;
import com.ixrevan.sns.internal.features.presentation.videoident.presentation.SNSViewState;

public final class ClickListenerAdapter implements View.OnClickListener {
    /**
     * Values 0 to 14 each select one case. Every other value, negatives included, falls through to
     * the video state handler.
     */
    public final int kind;
    /**
     * Target and argument are typed as Object, so a mismatch with the kind surfaces only when
     * onClick casts them and throws ClassCastException.
     */
    public final Object target;
    public final Object argument;

    public ClickListenerAdapter(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each branch returns right after its handler, so exactly one handler runs per click.
        switch (this.kind) {
            case 0:
                // This is the same route that ActionFieldAdapter's own click lambda takes.
                ActionFieldAdapter.onActionClick((ActionFieldAdapter) this.target, (ActionFormItem) this.argument, view);
                return;
            case 1:
                InfoBannerViewHolder.onBannerClick((InfoBannerViewHolder) this.target, (ChoiceField) this.argument, view);
                return;
            case 2:
                SNSApplicantDataFileFieldView.onAttachmentClick((SNSApplicantDataFileFieldView) this.target, (SNSApplicantDataFileFieldView.Attachment) this.argument, view);
                return;
            case 3:
                CountryPickerViewHolder.onCountryClick((CountryPickerViewHolder) this.target, (CountryItem) this.argument, view);
                return;
            case 4:
                // The handler is declared on ErrorControlItem yet takes the Control first, so here
                // target holds the Control and argument holds the item. Roles follow the handler's
                // parameter order, not the class that declares it.
                ErrorControlItem.onControlClick((Control) this.target, (ErrorControlItem) this.argument, view);
                return;
            case 5:
                EkycPreviewBinder.onItemClick((EkycPreviewBinder) this.target, (EkycPreviewItem) this.argument, view);
                return;
            case 6:
                MrtdLayoutHandler.onFallbackDocumentClick((MrtdLayoutHandler) this.target, (StepTypeValue) this.argument, view);
                return;
            case 7:
                SNSQuestionnaireFragment.onQuestionnaireClick((SNSQuestionnaireFragment) this.target, (QuestionnaireBinding) this.argument, view);
                return;
            case 8:
                RestrictionsFragment.onButtonClick((RestrictionsFragment) this.target, (ButtonSpec) this.argument, view);
                return;
            case 9:
                PickerViewHolder.onItemClick((PickerViewHolder) this.target, (SimplePickerItem) this.argument, view);
                return;
            case 10:
                // Likewise, the handler is declared on SupportItem while the target is the
                // SupportItemsAdapter.
                SupportItem.onSupportClick((SupportItemsAdapter) this.target, (SupportItem) this.argument, view);
                return;
            case 11:
                // Cases 11 to 13 share the VerificationAdapter target type and differ only in the
                // item type cast from argument.
                VerificationAdapter.onDocumentClick((VerificationAdapter) this.target, (VerificationDocumentItem) this.argument, view);
                return;
            case 12:
                VerificationAdapter.onActionClick((VerificationAdapter) this.target, (VerificationActionItem) this.argument, view);
                return;
            case 13:
                VerificationAdapter.onStatusClick((VerificationAdapter) this.target, (VerificationStatusItem) this.argument, view);
                return;
            case 14:
                // The handler is declared on the nested view holder but receives the outer
                // LanguageItemAdapter as its target.
                LanguageItemAdapter.LanguageItemViewHolder.onLanguageClick((LanguageItemAdapter) this.target, (LanguageSelectionViewModel.ViewState.Language) this.argument, view);
                return;
            default:
                // Roles swap in the default branch: target is the video view state and argument is
                // the fragment, matching onVideoStateClick's parameters.
                SNSVideoIdentFragment.onVideoStateClick((SNSViewState.StateWithVideo) this.target, (SNSVideoIdentFragment) this.argument, view);
                return;
        }
    }
}
