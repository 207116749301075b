/*
 * Binds one form item to its applicant-data field view inside a list holder. bind casts the item
 * to FormItem, resets the view, lets the subclass do its type-specific setup in bindFieldView,
 * then runs the shared bindField. bindField fills in the label, example, enabled state, hint,
 * stored value, error, title icon and title click handler, and finally the input mask. Stored
 * values are read from the FormValueResolver, and user actions go out through the optional
 * FormActionListener. Each value branch casts the view with as?, so a view of another type is left
 * untouched instead of failing.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter

import com.ixrevan.sns.core.presentation.base.adapter.BaseViewHolder
import com.ixrevan.sns.core.presentation.form.FormActionListener
import com.ixrevan.sns.core.presentation.form.FormValueResolver
import com.ixrevan.sns.core.presentation.form.viewutils.CalendarDateFormat
import com.ixrevan.sns.core.presentation.form.viewutils.DateTimeFormat
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBaseFieldView
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBoolFieldView
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataCalendarFieldView
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataDateTimeFieldView
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataFileFieldView
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataMultipleCountrySelectionFieldView
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataMutilselectFieldView
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataPhoneFieldView
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataRadioGroupView
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataSelectionCountryFieldView
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataSelectionFieldView
import com.ixrevan.sns.internal.core.common.DebugFlags
import com.ixrevan.sns.internal.core.common.LabelFormatter
import com.ixrevan.sns.internal.core.common.StringResolver
import com.ixrevan.sns.internal.core.presentation.form.model.ActionFormItem
import com.ixrevan.sns.internal.core.presentation.form.model.AddressField
import com.ixrevan.sns.internal.core.presentation.form.model.BoolFormItem
import com.ixrevan.sns.internal.core.presentation.form.model.CalendarFormItem
import com.ixrevan.sns.internal.core.presentation.form.model.CheckboxField
import com.ixrevan.sns.internal.core.presentation.form.model.ChoiceField
import com.ixrevan.sns.internal.core.presentation.form.model.CountryField
import com.ixrevan.sns.internal.core.presentation.form.model.DateField
import com.ixrevan.sns.internal.core.presentation.form.model.DateTimeFormItem
import com.ixrevan.sns.internal.core.presentation.form.model.DocumentField
import com.ixrevan.sns.internal.core.presentation.form.model.DropdownField
import com.ixrevan.sns.internal.core.presentation.form.model.FileField
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem
import com.ixrevan.sns.internal.core.presentation.form.model.InternalField
import com.ixrevan.sns.internal.core.presentation.form.model.ListField
import com.ixrevan.sns.internal.core.presentation.form.model.MultiFileFormItem
import com.ixrevan.sns.internal.core.presentation.form.model.NumberField
import com.ixrevan.sns.internal.core.presentation.form.model.PhoneField
import com.ixrevan.sns.internal.core.presentation.form.model.ReadOnlyField
import com.ixrevan.sns.internal.core.presentation.form.model.SelectField
import com.ixrevan.sns.internal.core.presentation.form.model.SelectionCountryFormItem
import com.ixrevan.sns.internal.core.presentation.form.model.SliderField
import com.ixrevan.sns.internal.core.presentation.form.model.TextAreaFormItem
import com.ixrevan.sns.internal.core.presentation.util.InputMasks
import com.ixrevan.sns.internal.features.data.model.common.BasicValue
import com.ixrevan.sns.internal.features.data.model.common.NumberValue
import com.ixrevan.sns.internal.features.data.model.common.SelectionItem
import com.ixrevan.sns.internal.features.data.model.common.ValueType
import com.ixrevan.sns.internal.features.presentation.country.CountryItem

/**
 * Subclasses must supply bindFieldView and may override applyInputMask. bind is final, so the
 * order of reset, subclass setup and shared setup cannot change.
 */
internal abstract class BaseFieldViewAdapter(
    @JvmField
    protected val fieldView: SNSApplicantDataBaseFieldView,
    protected val listener: FormActionListener?,
    protected val valueProvider: FormValueResolver,
) : BaseViewHolder(fieldView) {

    /**
     * The cast throws ClassCastException for anything that is not a FormItem. reset runs first so
     * that state left by a previously bound item in a recycled holder is cleared. bindField runs
     * last so that shared values such as the error and the mask apply on top of the subclass
     * setup.
     */
    final override fun bind(item: Any, position: Int) {
        val formItem = item as FormItem

        fieldView.reset()
        bindFieldView(fieldView, formItem, position)
        bindField(fieldView, formItem)
    }

    /**
     * An empty hook that subclasses may override; nothing in this class calls it.
     */
    open fun onReset() {
        // do nothing
    }

    protected abstract fun bindFieldView(
        view: SNSApplicantDataBaseFieldView,
        item: FormItem,
        position: Int,
    )

    /**
     * A mask is applied only when the field type maps to a ValueType and the view has an edit
     * text; in every other case the view is left unchanged.
     */
    protected open fun applyInputMask(view: SNSApplicantDataBaseFieldView, item: FormItem) {
        ValueType.typeOf(item.field.type)?.let { type ->
            view.editText?.apply { InputMasks.apply(this, type) }
        }
    }

    fun bindField(view: SNSApplicantDataBaseFieldView, item: FormItem) {
        val context = view.context
        val field = item.field
        // The label is resolved to a string and then formatted, with HTML handling only when
        // isHtml is true. A missing label, or a null from resolving, leaves an empty string.
        view.label = field.label?.let { StringResolver.resolve(it, context) }
            ?.let { LabelFormatter.format(it, context, field.isHtml ?: false) } ?: ""
        view.example = field.example?.let { StringResolver.resolve(it, context) }
        view.isEnabled = item.isEnabled
        view.hint = field.hint
        // A link tap reports the item through notifyFieldChanged, which forwards it as
        // onFieldCleared.
        view.onLinkClicked = {
            notifyFieldChanged(item)
        }

        when (item) {
            is DocumentField,
            is TextAreaFormItem -> {
                view.editText?.setText(valueProvider.resolveValue(item))
            }
            is ListField -> {
                (view as? SNSApplicantDataSelectionFieldView)?.let {
                    val value = valueProvider.resolveValue(item)
                    // A stored value that equals an item id selects that item. Otherwise the raw
                    // value is shown as text, or an empty string when nothing is stored.
                    val selectedItem = it.items.firstOrNull { it.id == value }
                    if (selectedItem != null) {
                        it.selectedItem = selectedItem
                    } else {
                        it.value = value ?: ""
                    }
                }
            }
            is BoolFormItem -> {
                (view as? SNSApplicantDataBoolFieldView)?.let { it.checked = valueProvider.resolveValue(item)?.toBoolean() ?: false }
            }
            is CalendarFormItem -> {
                (view as? SNSApplicantDataCalendarFieldView)?.let {
                    val value = valueProvider.resolveValue(item)
                    // A stored string that does not parse with the calendar format gives no
                    // selected date instead of throwing.
                    it.selectedDate = if (value != null) {
                        try {
                            CalendarDateFormat.format.parse(value)
                        } catch (e: Exception) {
                            null
                        }
                    } else {
                        null
                    }
                }
            }
            is DateTimeFormItem -> {
                (view as? SNSApplicantDataDateTimeFieldView)?.let {
                    val value = valueProvider.resolveValue(item)
                    // The same rule as for calendar items, using the date-time format.
                    it.selectedDate = if (value != null) {
                        try {
                            DateTimeFormat.format.parse(value)
                        } catch (e: Exception) {
                            null
                        }
                    } else {
                        null
                    }
                }
            }
            is NumberField -> {
                (view as? SNSApplicantDataRadioGroupView)?.let {
                    val value = valueProvider.resolveValue(item)
                    // When no item id matches the stored value, firstOrNull returns null and the
                    // selection is cleared.
                    it.selectedItem = it.items.firstOrNull { it.id == value }
                }
            }
            is InternalField,
            is SliderField,
            is SelectField,
            is ReadOnlyField,
            is DropdownField,
            is DateField,
            is AddressField,
            is ActionFormItem,
            is ChoiceField,
            -> {
                // do nothing
            }
            is CountryField -> {
                (view as? SNSApplicantDataMultipleCountrySelectionFieldView)?.let {
                    val values = valueProvider.resolveValues(item) ?: emptyList()
                    // Codes that are missing from item.countries are dropped. For example, three
                    // stored codes with one unknown code show two countries.
                    it.selectedCountries = values.mapNotNull { code ->
                        item.countries[code]?.let { name -> CountryItem(code, name) }
                    }
                }
            }
            is SelectionCountryFormItem -> {
                (view as? SNSApplicantDataSelectionCountryFieldView)?.let {
                    val value = valueProvider.resolveValue(item)
                    // The view shows the country name for the stored code. An unknown code or a
                    // missing value gives an empty string.
                    it.value = value?.let { code -> item.countries[code] }.orEmpty()
                }
            }
            is PhoneField -> {
                (view as? SNSApplicantDataPhoneFieldView)?.let {
                    // Without countries the phone value stays empty. This matches
                    // PhoneFieldViewAdapter, which skips its phone setup in that case.
                    val phone = if (item.countries.isNotEmpty()) valueProvider.resolveValue(item).orEmpty() else ""
                    it.value = phone
                }

            }
            is CheckboxField -> {
                (view as? SNSApplicantDataFileFieldView)?.let {
                    // A stored id becomes a single attachment built from the item's file name,
                    // type and attachment.
                    valueProvider.resolveValue(item)?.also { id ->
                        it.files = listOf(
                            SNSApplicantDataFileFieldView.Attachment(
                                id = id,
                                fileName = item.fileName,
                                fileType = item.fileType,
                                attachment = item.attachment
                            )
                        )
                    }
                    // A null fileList clears the files again even when an id was stored, and the
                    // picker then shows.
                    if (item.fileList == null) {
                        it.files = emptyList()
                    }
                    // The file picker is offered only while no file is attached.
                    it.showPickFile = it.files.isEmpty()
                }
            }
            is MultiFileFormItem -> {
                (view as? SNSApplicantDataFileFieldView)?.let {
                    val values = valueProvider.resolveValues(item)
                    // An empty id list leaves the files as they are here, while a null list clears
                    // them below.
                    values?.takeIf { ids -> ids.isNotEmpty() }?.also { ids ->
                        it.files = ids.map { id ->
                            SNSApplicantDataFileFieldView.Attachment(
                                id = id,
                                fileName = item.name,
                                fileType = item.names?.get(id),
                                attachment = item.attachmentsList?.firstOrNull { attachment -> attachment.id == id }
                            )
                        }
                    }
                    if (values == null) {
                        it.files = emptyList()
                    }
                    val type = ValueType.typeOf(item.field.type)
                    // This counts the remaining slots. With a BasicValue limit of 5 and 2 files
                    // the result is 3, so the picker shows. With a NumberValue range max of 2 and
                    // 2 files the result is 0, so it hides. Any other type sets no limit.
                    val limit = when (type) {
                        is BasicValue -> type.limit - it.files.size
                        is NumberValue -> type.range.max - it.files.size
                        else -> Int.MAX_VALUE
                    }
                    it.showPickFile = limit > 0
                }
            }
            is FileField -> {
                (view as? SNSApplicantDataMutilselectFieldView)?.let {
                    val values = valueProvider.resolveValues(item)
                    // Only stored values that match an option value become selections. When there
                    // are no options or no values, selectedItems is not assigned.
                    item.field.options?.let { options ->
                        values?.map { value ->
                            options.firstOrNull { option -> value == option.value }?.let { option ->
                                SelectionItem(
                                    option.value.orEmpty(),
                                    option.label.orEmpty(),
                                    option.extra,
                                )
                            }
                        }?.filterNotNull()?.also { selected ->
                            it.selectedItems = selected
                        }
                    }
                }
            }
        }

        // fieldView is the same view passed in from bind, so the error lands on the bound view.
        fieldView.error = item.error
        view.titleIcon = item.titleIcon?.let {
            // The icon reference is turned into a drawable by the icon handler held in DebugFlags.
            DebugFlags.instance.iconHandler.onResolveIcon(context, it)
        }

        // A clickable title sends the tapped link through notifyValueChanged, which reports it as
        // onFieldError.
        view.onTitleClickCallback = if (item.isTitleClickable) {
            { link -> notifyValueChanged(item, link) }
        } else {
            null
        }

        // The mask is applied last, so overrides such as the phone adapter see the value already
        // written above.
        applyInputMask(view, item)
    }

    /**
     * This does nothing when no listener is set.
     */
    protected fun notifyValueChanged(item: FormItem, value: String?) {
        listener?.onFieldError(item, value)
    }

    protected fun notifyFieldChanged(item: FormItem) {
        listener?.onFieldCleared(item)
    }

}
