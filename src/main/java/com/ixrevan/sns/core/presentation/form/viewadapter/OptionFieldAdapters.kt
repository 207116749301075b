package com.ixrevan.sns.core.presentation.form.viewadapter

import com.ixrevan.sns.core.presentation.form.FormActionListener
import com.ixrevan.sns.core.presentation.form.FormFieldValues
import com.ixrevan.sns.core.presentation.form.FormValueResolver
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBaseFieldView
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataMutilselectFieldView
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataRadioGroupView
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataSectionView
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataSelectionFieldView
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataSubtitleView
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem
import com.ixrevan.sns.internal.features.data.model.common.SelectionItem

/** The options of [item]'s field as selection items. */
private fun options(item: FormItem) = item.field.options.orEmpty().map { SelectionItem(it.value.orEmpty(), it.label.orEmpty(), it.extra) }

/** View type 1 (DateField): a subtitle; the label is all it shows. */
internal class SubtitleFieldAdapter(view: SNSApplicantDataSubtitleView, listener: FormActionListener?, valueProvider: FormValueResolver) :
    BaseFieldViewAdapter(view, listener, valueProvider) {
    override fun bindFieldView(view: SNSApplicantDataBaseFieldView, item: FormItem, position: Int) = Unit
}

/** View type 4 (DropdownField): a section heading; the label is all it shows. */
internal class SectionFieldAdapter(view: SNSApplicantDataSectionView, listener: FormActionListener?, valueProvider: FormValueResolver) :
    BaseFieldViewAdapter(view, listener, valueProvider) {
    override fun bindFieldView(view: SNSApplicantDataBaseFieldView, item: FormItem, position: Int) = Unit
}

/** View type 12 (NumberField): the options as radio buttons; a check reports the option's value. */
internal class RadioGroupFieldAdapter(view: SNSApplicantDataRadioGroupView, listener: FormActionListener?, valueProvider: FormValueResolver) :
    BaseFieldViewAdapter(view, listener, valueProvider) {
    override fun bindFieldView(view: SNSApplicantDataBaseFieldView, item: FormItem, position: Int) {
        (view as SNSApplicantDataRadioGroupView).items = options(item)
        view.textChangedCallback = { listener?.onFieldAttachmentChanged(item, FormFieldValues.getFieldValue(view, item)) }
    }
}

/** View type 13 (ListField): one option from a list; a choice reports the option's value. */
internal class SelectionFieldAdapter(view: SNSApplicantDataSelectionFieldView, listener: FormActionListener?, valueProvider: FormValueResolver) :
    BaseFieldViewAdapter(view, listener, valueProvider) {
    override fun bindFieldView(view: SNSApplicantDataBaseFieldView, item: FormItem, position: Int) {
        (view as SNSApplicantDataSelectionFieldView).items = options(item)
        view.textChangedCallback = { listener?.onFieldAttachmentChanged(item, FormFieldValues.getFieldValue(view, item)) }
    }
}

/** View type 14 (FileField): options as checkboxes; a change reports the checked options' values. */
internal class MultiselectFieldAdapter(view: SNSApplicantDataMutilselectFieldView, listener: FormActionListener?, valueProvider: FormValueResolver) :
    BaseFieldViewAdapter(view, listener, valueProvider) {
    override fun bindFieldView(view: SNSApplicantDataBaseFieldView, item: FormItem, position: Int) {
        (view as SNSApplicantDataMutilselectFieldView).items = options(item)
        view.textChangedCallback = { listener?.onFieldValuesChanged(item, FormFieldValues.getFieldValues(view, item)) }
    }
}
