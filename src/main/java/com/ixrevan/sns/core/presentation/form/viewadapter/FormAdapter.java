/*
 * Drives a RecyclerView that shows form items, each row bound by a holder that extends
 * BaseFieldViewAdapter. getItemViewType turns each item's class into an integer,
 * onCreateViewHolder turns that integer into a holder paired with a new widget, and
 * onBindViewHolder resets the widget and fills it from the item. Every holder gets the
 * bindingState listener as it stands when the holder is created, together with the shared value
 * resolver. Recycled holders get their onReset hook, and FieldDiffCallback compares old and new
 * item lists.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrevan.sns.core.presentation.base.adapter.BaseListAdapter;
import com.ixrevan.sns.core.presentation.form.FormValueResolver;
import com.ixrevan.sns.core.widget.SNSApplicantDataFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataActionView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBoolFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataCalendarFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataDateTimeFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataDescriptionView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataFileFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataInfoBannerView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataMultipleCountrySelectionFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataMutilselectFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataPhoneFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataRadioGroupView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataSectionView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataSelectionCountryFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataSelectionFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataSubtitleView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataTextAreaFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataTitleView;
import com.ixrevan.sns.core.widget.applicantData.SNSDividerView;
import com.ixrevan.sns.core.widget.applicantData.SNSHiddenView;
import com.ixrevan.sns.core.widget.applicantData.SNSIndentView;
import com.ixrevan.sns.internal.core.presentation.form.model.ActionFormItem;
import com.ixrevan.sns.internal.core.presentation.form.model.AddressField;
import com.ixrevan.sns.internal.core.presentation.form.model.BoolFormItem;
import com.ixrevan.sns.internal.core.presentation.form.model.CalendarFormItem;
import com.ixrevan.sns.internal.core.presentation.form.model.CheckboxField;
import com.ixrevan.sns.internal.core.presentation.form.model.ChoiceField;
import com.ixrevan.sns.internal.core.presentation.form.model.CountryField;
import com.ixrevan.sns.internal.core.presentation.form.model.DateField;
import com.ixrevan.sns.internal.core.presentation.form.model.DateTimeFormItem;
import com.ixrevan.sns.internal.core.presentation.form.model.DocumentField;
import com.ixrevan.sns.internal.core.presentation.form.model.DropdownField;
import com.ixrevan.sns.internal.core.presentation.form.model.FileField;
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem;
import com.ixrevan.sns.internal.core.presentation.form.model.InternalField;
import com.ixrevan.sns.internal.core.presentation.form.model.ListField;
import com.ixrevan.sns.internal.core.presentation.form.model.MultiFileFormItem;
import com.ixrevan.sns.internal.core.presentation.form.model.NumberField;
import com.ixrevan.sns.internal.core.presentation.form.model.PhoneField;
import com.ixrevan.sns.internal.core.presentation.form.model.ReadOnlyField;
import com.ixrevan.sns.internal.core.presentation.form.model.SelectField;
import com.ixrevan.sns.internal.core.presentation.form.model.SelectionCountryFormItem;
import com.ixrevan.sns.internal.core.presentation.form.model.SliderField;
import com.ixrevan.sns.internal.core.presentation.form.model.TextAreaFormItem;

import java.util.ArrayList;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;

public final class FormAdapter extends BaseListAdapter {
    /**
     * This value is read when a holder is created and when a row is bound. It should be set before
     * the first holder is created, because holders keep the listener they were built with. A null
     * value means holders get no listener and binding skips the mute step.
     */
    public SwitchableFormListener bindingState;
    /**
     * Passed unchanged to every holder this adapter creates.
     */
    public final FormValueResolver formHandler;

    public FormAdapter(FormValueResolver formValueResolver) {
        this.formHandler = formValueResolver;
    }

    @Override // com.ixrevan.sns.core.presentation.base.adapter.BaseListAdapter
    public final DiffUtil.Callback createDiffCallback(ArrayList arrayList, List list) {
        // Compares the current items with the incoming list. The base adapter decides when this
        // callback is used.
        return new FieldDiffCallback(arrayList, list);
    }

    @Override // com.ixrevan.sns.core.presentation.base.adapter.BaseListAdapter
    public final int getItemViewType(int position) {
        FormItem formItem = (FormItem) items.get(position);
        if (formItem instanceof DropdownField) {
            return 4;
        }
        if (formItem instanceof DocumentField) {
            return 5;
        }
        if (formItem instanceof CalendarFormItem) {
            return 6;
        }
        if (formItem instanceof AddressField) {
            return 0;
        }
        if (formItem instanceof DateField) {
            return 1;
        }
        if (formItem instanceof SliderField) {
            return 2;
        }
        if (formItem instanceof TextAreaFormItem) {
            return 7;
        }
        if (formItem instanceof BoolFormItem) {
            return 8;
        }
        if (formItem instanceof DateTimeFormItem) {
            return 9;
        }
        if (formItem instanceof PhoneField) {
            return 10;
        }
        if (formItem instanceof SelectionCountryFormItem) {
            return 11;
        }
        if (formItem instanceof CountryField) {
            return 18;
        }
        if (formItem instanceof NumberField) {
            return 12;
        }
        if (formItem instanceof ListField) {
            return 13;
        }
        if (formItem instanceof FileField) {
            return 14;
        }
        if (formItem instanceof CheckboxField) {
            return 15;
        }
        if (formItem instanceof MultiFileFormItem) {
            return 16;
        }
        if (formItem instanceof SelectField) {
            return 17;
        }
        if (formItem instanceof ReadOnlyField) {
            return 20;
        }
        if (formItem instanceof ActionFormItem) {
            return 19;
        }
        if (formItem instanceof ChoiceField) {
            return 21;
        }
        // Code 3 has no case in onCreateViewHolder, so InternalField rows fall to its default
        // branch and get a HiddenViewHolder.
        if (formItem instanceof InternalField) {
            return 3;
        }
        // An item of any class not checked above makes this throw, so every FormItem kind in the
        // list needs a branch here.
        throw new NoWhenBranchMatchedException();
    }

    @Override // com.ixrevan.sns.core.presentation.base.adapter.BaseListAdapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast assumes every holder came from onCreateViewHolder, where every branch builds a
        // BaseFieldViewAdapter subclass.
        BaseFieldViewAdapter baseFieldViewAdapter = (BaseFieldViewAdapter) holder;
        // Listener callbacks are muted while the holder is being populated.
        SwitchableFormListener switchableFormListener = this.bindingState;
        if (switchableFormListener != null) {
            // The flag is set before the widget is reset or filled, so the listener sees muted as
            // true for the whole bind.
            switchableFormListener.muted = true;
        }
        FormItem formItem = (FormItem) items.get(position);
        // The list size is passed to the holder as its count argument. For example, the row at
        // position 2 of a 7-item list gets count 7.
        int size = items.size();
        // Reset comes first, so values left from the item this reused widget showed before are
        // cleared before new values are written.
        baseFieldViewAdapter.fieldView.reset();
        baseFieldViewAdapter.bindFieldView(baseFieldViewAdapter.fieldView, formItem, size);
        // The holder-specific bindFieldView runs before the base bindField, so the base binding is
        // applied after the item-specific data.
        baseFieldViewAdapter.bindField(baseFieldViewAdapter.fieldView, formItem);
        SwitchableFormListener switchableFormListener2 = this.bindingState;
        // Muting ends only after both bind calls return. If either call throws, the flag stays
        // true.
        if (switchableFormListener2 != null) {
            switchableFormListener2.muted = false;
        }
    }

    @Override // com.ixrevan.sns.core.presentation.base.adapter.BaseListAdapter
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        BaseFieldViewAdapter baseFieldViewAdapter = (BaseFieldViewAdapter) holder;
        // The base-class recycle handling runs before the holder's own onReset. File holders use
        // onReset to clean up their widget.
        super.onViewRecycled(baseFieldViewAdapter);
        baseFieldViewAdapter.onReset();
    }

    @Override // com.ixrevan.sns.core.presentation.base.adapter.BaseListAdapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        BaseFieldViewAdapter titleFieldAdapter;
        switch (viewType) {
            case 0:
                titleFieldAdapter = new TitleFieldAdapter(new SNSApplicantDataTitleView(viewGroup.getContext()), this.bindingState, this.formHandler);
                break;
            case 1:
                titleFieldAdapter = new SubtitleFieldAdapter(new SNSApplicantDataSubtitleView(viewGroup.getContext()), this.bindingState, this.formHandler);
                break;
            case 2:
                titleFieldAdapter = new DescriptionFieldViewHolder(new SNSApplicantDataDescriptionView(viewGroup.getContext()), this.bindingState, this.formHandler);
                break;
            case 4:
                titleFieldAdapter = new SectionFieldAdapter(new SNSApplicantDataSectionView(viewGroup.getContext()), this.bindingState, this.formHandler);
                break;
            case 5:
                titleFieldAdapter = new TextFieldAdapter(new SNSApplicantDataFieldView(viewGroup.getContext()), this.bindingState, this.formHandler);
                break;
            case 6:
                titleFieldAdapter = new CalendarFieldAdapter(new SNSApplicantDataCalendarFieldView(viewGroup.getContext()), this.bindingState, this.formHandler);
                break;
            case 7:
                titleFieldAdapter = new TextAreaFieldAdapter(new SNSApplicantDataTextAreaFieldView(viewGroup.getContext()), this.bindingState, this.formHandler);
                break;
            case 8:
                titleFieldAdapter = new BoolFieldAdapter(new SNSApplicantDataBoolFieldView(viewGroup.getContext()), this.bindingState, this.formHandler);
                break;
            case 9:
                titleFieldAdapter = new DateTimeFieldAdapter(new SNSApplicantDataDateTimeFieldView(viewGroup.getContext()), this.bindingState, this.formHandler);
                break;
            case 10:
                titleFieldAdapter = new PhoneFieldViewAdapter(new SNSApplicantDataPhoneFieldView(viewGroup.getContext()), this.bindingState, this.formHandler);
                break;
            case 11:
                titleFieldAdapter = new SelectionCountryFieldAdapter(new SNSApplicantDataSelectionCountryFieldView(viewGroup.getContext()), this.bindingState, this.formHandler);
                break;
            case 12:
                titleFieldAdapter = new RadioGroupFieldAdapter(new SNSApplicantDataRadioGroupView(viewGroup.getContext()), this.bindingState, this.formHandler);
                break;
            case 13:
                titleFieldAdapter = new SelectionFieldAdapter(new SNSApplicantDataSelectionFieldView(viewGroup.getContext()), this.bindingState, this.formHandler);
                break;
            case 14:
                titleFieldAdapter = new MultiselectFieldAdapter(new SNSApplicantDataMutilselectFieldView(viewGroup.getContext()), this.bindingState, this.formHandler);
                break;
            case 15:
                titleFieldAdapter = new FileFieldViewHolder(new SNSApplicantDataFileFieldView(viewGroup.getContext()), this.bindingState, this.formHandler);
                break;
            case 16:
                titleFieldAdapter = new MultiFileFieldViewHolder(new SNSApplicantDataFileFieldView(viewGroup.getContext()), this.bindingState, this.formHandler);
                break;
            case 17:
                titleFieldAdapter = new IndentViewHolder(new SNSIndentView(viewGroup.getContext()), this.bindingState, this.formHandler);
                break;
            case 18:
                titleFieldAdapter = new MultipleCountryFieldAdapter(new SNSApplicantDataMultipleCountrySelectionFieldView(viewGroup.getContext()), this.bindingState, this.formHandler);
                break;
            case 19:
                titleFieldAdapter = new ActionFieldAdapter(new SNSApplicantDataActionView(viewGroup.getContext()), this.bindingState, this.formHandler);
                break;
            case 20:
                titleFieldAdapter = new DividerViewHolder(new SNSDividerView(viewGroup.getContext()), this.bindingState, this.formHandler);
                break;
            case 21:
                titleFieldAdapter = new InfoBannerViewHolder(new SNSApplicantDataInfoBannerView(viewGroup.getContext()), this.bindingState, this.formHandler);
                break;
            default:
                // Any code without its own case, such as 3 from InternalField, gets a hidden view.
                titleFieldAdapter = new HiddenViewHolder(new SNSHiddenView(viewGroup.getContext()), this.bindingState, this.formHandler);
                break;
        }
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so every row spans the list's width and
        // takes only the height it needs.
        titleFieldAdapter.itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return titleFieldAdapter;
    }
}
