/*
 * Binds a form item that holds several files to an SNSApplicantDataFileFieldView and reports pick
 * and delete clicks back to the form listener. Each bind sets the label, the overall state and one
 * view state per file, in the item's order. The static handlers forward clicks only when a
 * listener exists. onReset cleans up the view when the holder is recycled.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter;

import kotlin.Unit;

import com.ixrevan.sns.core.presentation.form.FormActionListener;
import com.ixrevan.sns.core.presentation.form.FormFieldViewListener;
import com.ixrevan.sns.core.presentation.form.FormValueResolver;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBaseFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataFileFieldView;
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem;
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem.ItemState;
import com.ixrevan.sns.internal.core.presentation.form.model.MultiFileFormItem;

import java.util.ArrayList;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

public final class MultiFileFieldViewHolder extends BaseFieldViewAdapter {
    /**
     * Holds the listener passed to the base class, so the static click handlers can reach it.
     */
    public final FormActionListener listener;

    public MultiFileFieldViewHolder(SNSApplicantDataFileFieldView view, FormActionListener formActionListener, FormValueResolver formValueResolver) {
        super(view, formActionListener, formValueResolver);
        this.listener = formActionListener;
    }

    @Override // com.ixrevan.sns.core.presentation.form.viewadapter.BaseFieldViewAdapter
    public final void bindFieldView(SNSApplicantDataBaseFieldView view, FormItem item, int count) {
        // The casts assume FormAdapter creates this holder only for MultiFileFormItem rows.
        bindFiles((SNSApplicantDataFileFieldView) view, (MultiFileFormItem) item);
    }

    public final void bindFiles(SNSApplicantDataFileFieldView fileView, MultiFileFormItem multiFileFormItem) {
        // The click callbacks are reassigned on every bind, so a reused holder drops the previous
        // item's callbacks and captures the item bound now.
        fileView.setPickFileClickListener(() -> onPickFileClick(this, multiFileFormItem, fileView));
        fileView.setDeleteFileClickListener(fileId -> onDeleteFileClick(this, multiFileFormItem, fileId));
        String str = multiFileFormItem.label;
        // A null label becomes "", so the view always gets a non-null string.
        if (str == null) {
            str = "";
        }
        fileView.setPickFileLabel(str);
        ItemState itemState = multiFileFormItem.state;
        SNSApplicantDataFileFieldView.State state;
        // Only LOADING maps to LOADING here. Every other overall state becomes DEFAULT, whereas
        // the per-file loop below throws on states other than LOADING and DEFAULT.
        switch (itemState) {
            case LOADING:
                state = SNSApplicantDataFileFieldView.State.LOADING;
                break;
            default:
                state = SNSApplicantDataFileFieldView.State.DEFAULT;
                break;
        }
        fileView.setState(state);
        Iterable<ItemState> iterable = multiFileFormItem.fileStates;
        // The list is presized to the number of file states when fileStates is a Collection, and
        // to 10 otherwise.
        ArrayList<SNSApplicantDataFileFieldView.State> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        // The file states are mapped one-to-one in order. For example, [DEFAULT, LOADING] becomes
        // [DEFAULT, LOADING], and an empty list gives an empty list, so the view shows no file
        // slots.
        for (ItemState fileState : iterable) {
            SNSApplicantDataFileFieldView.State viewState;
            switch (fileState) {
                case LOADING:
                    viewState = SNSApplicantDataFileFieldView.State.LOADING;
                    break;
                case DEFAULT:
                    viewState = SNSApplicantDataFileFieldView.State.DEFAULT;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            arrayList.add(viewState);
        }
        fileView.setItemStates(arrayList);
    }

    /**
     * Passes the item and the view's pick-file anchor to bindField. The handler returns Unit
     * because the view's callback is a Kotlin function type.
     */
    public static final Unit onPickFileClick(MultiFileFieldViewHolder multiFileFieldViewHolder, MultiFileFormItem multiFileFormItem, SNSApplicantDataFileFieldView fileView) {
        FormFieldViewListener formFieldViewListener = multiFileFieldViewHolder.listener;
        if (formFieldViewListener != null) {
            formFieldViewListener.bindField(multiFileFormItem, fileView.getPickFileAnchor$idensic_mobile_sdk_aar_defaultRelease());
        }
        return Unit.INSTANCE;
    }

    @Override // com.ixrevan.sns.core.presentation.form.viewadapter.BaseFieldViewAdapter
    public final void onReset() {
        ((SNSApplicantDataFileFieldView) fieldView).cleanup();
    }

    /**
     * The id of the file being deleted goes to onFieldValueChanged as the field's new value, so
     * the listener decides which file to remove.
     */
    public static final Unit onDeleteFileClick(MultiFileFieldViewHolder multiFileFieldViewHolder, MultiFileFormItem multiFileFormItem, String str) {
        FormActionListener formActionListener = multiFileFieldViewHolder.listener;
        if (formActionListener != null) {
            formActionListener.onFieldValueChanged(multiFileFormItem, str);
        }
        return Unit.INSTANCE;
    }
}
