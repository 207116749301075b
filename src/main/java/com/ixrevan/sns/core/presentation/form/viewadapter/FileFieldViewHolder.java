/*
 * Binds a single-file form item, cast to CheckboxField, to an SNSApplicantDataFileFieldView and
 * reports the view's pick and delete clicks back to the form listener. Each bind sets the label,
 * the overall state and a one-entry list of file states. Two static handlers run the clicks; both
 * do nothing when no listener was supplied. When the holder is recycled, onReset cleans up the
 * view.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter;

import kotlin.Unit;

import com.ixrevan.sns.core.presentation.form.FormActionListener;
import com.ixrevan.sns.core.presentation.form.FormFieldViewListener;
import com.ixrevan.sns.core.presentation.form.FormValueResolver;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBaseFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataFileFieldView;
import com.ixrevan.sns.internal.core.presentation.form.model.CheckboxField;
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem;
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem.ItemState;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

public final class FileFieldViewHolder extends BaseFieldViewAdapter {
    /**
     * Holds the same listener that was passed to the base class, so the static click handlers can
     * reach it through the holder.
     */
    public final FormActionListener listener;

    public FileFieldViewHolder(SNSApplicantDataFileFieldView view, FormActionListener formActionListener, FormValueResolver formValueResolver) {
        super(view, formActionListener, formValueResolver);
        this.listener = formActionListener;
    }

    @Override // com.ixrevan.sns.core.presentation.form.viewadapter.BaseFieldViewAdapter
    public final void bindFieldView(SNSApplicantDataBaseFieldView view, FormItem item, int count) {
        // The casts assume FormAdapter builds this holder only for rows whose item is a
        // CheckboxField. Any other item type throws ClassCastException.
        bindFile((SNSApplicantDataFileFieldView) view, (CheckboxField) item);
    }

    public final void bindFile(SNSApplicantDataFileFieldView fileView, CheckboxField checkboxField) {
        // Both click listeners are set again on every bind. A reused holder therefore replaces the
        // callbacks left from its previous item, and each lambda captures the item bound now.
        fileView.setPickFileClickListener(() -> onPickFileClick(this, checkboxField, fileView));
        fileView.setDeleteFileClickListener(fileId -> onDeleteFileClick(this, checkboxField, fileId));
        String str = checkboxField.label;
        // A null label becomes "", so the view always gets a non-null string.
        if (str == null) {
            str = "";
        }
        fileView.setPickFileLabel(str);
        ItemState itemState = checkboxField.state;
        SNSApplicantDataFileFieldView.State state;
        // Only LOADING and DEFAULT are mapped. Any other item state throws
        // NoWhenBranchMatchedException.
        switch (itemState) {
            case LOADING:
                state = SNSApplicantDataFileFieldView.State.LOADING;
                break;
            case DEFAULT:
                state = SNSApplicantDataFileFieldView.State.DEFAULT;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        fileView.setState(state);
        SNSApplicantDataFileFieldView.State fileState;
        switch (checkboxField.fileState) {
            case LOADING:
                fileState = SNSApplicantDataFileFieldView.State.LOADING;
                break;
            case DEFAULT:
                fileState = SNSApplicantDataFileFieldView.State.DEFAULT;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The single file state is wrapped in a one-element list, so the view shows exactly one
        // file slot, for example [LOADING] while an upload is running.
        fileView.setItemStates(CollectionsKt.listOf(fileState));
    }

    /**
     * Returns Unit because the view's callback is a Kotlin function type. The handler passes the
     * item and the view's pick-file anchor to bindField.
     */
    public static final Unit onPickFileClick(FileFieldViewHolder fileFieldViewHolder, CheckboxField checkboxField, SNSApplicantDataFileFieldView fileView) {
        FormFieldViewListener formFieldViewListener = fileFieldViewHolder.listener;
        if (formFieldViewListener != null) {
            formFieldViewListener.bindField(checkboxField, fileView.getPickFileAnchor$idensic_mobile_sdk_aar_defaultRelease());
        }
        return Unit.INSTANCE;
    }

    /**
     * The id of the deleted file goes to onFieldValueChanged as the field's new value.
     */
    public static final Unit onDeleteFileClick(FileFieldViewHolder fileFieldViewHolder, CheckboxField checkboxField, String str) {
        FormActionListener formActionListener = fileFieldViewHolder.listener;
        if (formActionListener != null) {
            formActionListener.onFieldValueChanged(checkboxField, str);
        }
        return Unit.INSTANCE;
    }

    @Override // com.ixrevan.sns.core.presentation.form.viewadapter.BaseFieldViewAdapter
    public final void onReset() {
        ((SNSApplicantDataFileFieldView) fieldView).cleanup();
    }
}
