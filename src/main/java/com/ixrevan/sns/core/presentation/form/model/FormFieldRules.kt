/*
 * Decides whether each form item counts as complete from the values a FormValueResolver holds,
 * builds hidden InternalField companions for a phone field's country data, derives FieldIds and
 * maps FieldError codes to messages. isFieldComplete picks a rule by the item's concrete type:
 * many types go straight to FieldValidator, some always pass, and country, list, phone, number,
 * file, checkbox and multi-file items use their own checks. Multi-file items go on to
 * isListFieldComplete for the count check. The phone check reads the country code through the
 * companion from createCountryCodeField, so that value must be stored in the same resolver under
 * that companion.
 */
package com.ixrevan.sns.core.presentation.form.model

import com.ixrevan.sns.core.presentation.form.FormValueResolver
import com.ixrevan.sns.internal.core.presentation.form.FieldErrorMessages
import com.ixrevan.sns.internal.core.presentation.form.FieldId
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
import com.ixrevan.sns.internal.core.presentation.form.model.FieldError
import com.ixrevan.sns.internal.core.presentation.form.model.FieldValidator
import com.ixrevan.sns.internal.core.presentation.form.model.FileField
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem
import com.ixrevan.sns.internal.core.presentation.form.model.InternalField
import com.ixrevan.sns.internal.core.presentation.form.model.ListField
import com.ixrevan.sns.internal.core.presentation.form.model.MultiFileFormItem
import com.ixrevan.sns.internal.core.presentation.form.model.NumberField
import com.ixrevan.sns.internal.core.presentation.form.model.PassiveFormItem
import com.ixrevan.sns.internal.core.presentation.form.model.PhoneField
import com.ixrevan.sns.internal.core.presentation.form.model.ReadOnlyField
import com.ixrevan.sns.internal.core.presentation.form.model.SelectField
import com.ixrevan.sns.internal.core.presentation.form.model.SelectionCountryFormItem
import com.ixrevan.sns.internal.core.presentation.form.model.SliderField
import com.ixrevan.sns.internal.core.presentation.form.model.TextAreaFormItem
import com.ixrevan.sns.internal.core.presentation.widget.autocompletePhone.util.AutocompletePhoneUtils
import com.ixrevan.sns.internal.core.presentation.util.ValueUtils
import com.ixrevan.sns.internal.features.data.model.common.BasicValue
import com.ixrevan.sns.internal.features.data.model.common.DecimalValue
import com.ixrevan.sns.internal.features.data.model.common.NumberValue
import com.ixrevan.sns.internal.features.data.model.common.ValueType
import com.ixrevan.sns.internal.features.data.model.common.remote.NumberValueDto
import com.ixrevan.sns.internal.features.data.model.common.remote.ValueParser
import com.ixrevan.sns.internal.features.data.model.common.remote.response.FieldDto

object FormFieldRules {

    /**
     * The companion uses the same "internal." plus name id as the phone-code companion below, and
     * only the DTO id suffix ".countryCode" differs. isFieldComplete treats every InternalField as
     * complete, so this companion never blocks a form on its own.
     */
    fun createCountryCodeField(field: PhoneField) = InternalField(
        id = "internal."+field.name,
        fieldDto = FieldDto(
            "${field.dto.id}.countryCode",
            null,
            null,
            "text",
            false
        )
    )

    fun createCountryPhoneCodeField(field: PhoneField) = InternalField(
        id = "internal."+field.name,
        fieldDto = FieldDto(
            "${field.dto.id}.countryPhoneCode",
            null,
            null,
            "text",
            false
        )
    )

    /**
     * A missing key or DTO id becomes an empty string, so two items that both lack them produce
     * equal FieldIds.
     */
    fun getFieldId(field: FormItem): FieldId = FieldId(field.key() ?: "", field.fieldDto().id ?: "")

    fun isFieldComplete(field: FormItem, formValueResolver: FormValueResolver): Boolean {
        // The when is an expression with no else branch, so it must stay exhaustive, and a new
        // FormItem subtype needs its own branch here.
        return when (field) {
            is DocumentField -> FieldValidator.validate(field.fieldDto(), formValueResolver.resolveValue(field)) == null
            is BoolFormItem -> FieldValidator.validate(field.fieldDto(), formValueResolver.resolveValue(field)) == null
            is TextAreaFormItem -> FieldValidator.validate(field.fieldDto(), formValueResolver.resolveValue(field)) == null
            is CalendarFormItem -> FieldValidator.validate(field.fieldDto(), formValueResolver.resolveValue(field)) == null
            is DateTimeFormItem -> FieldValidator.validate(field.fieldDto(), formValueResolver.resolveValue(field)) == null
            is SelectionCountryFormItem -> FieldValidator.validate(field.fieldDto(), formValueResolver.resolveValue(field)) == null
            is CountryField -> {
                // Country items are read as a list of values: a required one needs at least one
                // value, and an optional one is always complete.
                val value = formValueResolver.resolveValues(field)
                val isEmpty = value.isNullOrEmpty()
                if (field.dto.required == true) !isEmpty else true
            }
            is DateField, is SelectField, is ReadOnlyField,
            is AddressField, is ActionFormItem, is ChoiceField, is SliderField, is InternalField,
            is PassiveFormItem -> true
            is ListField -> {
                val listValue = field.dto
                val rawValue = formValueResolver.resolveValue(field)

                val listFieldOptions = listValue.options.orEmpty()
                // For example, with options "a" and "b", a value of "c" gives NOT_VALID and the
                // item is incomplete, while a blank value on an optional item gives null and
                // counts as complete.
                when {
                    listValue.required == true && (rawValue.isNullOrBlank()) -> {
                        FieldError.REQUIRED
                    }
                    listFieldOptions.isEmpty() || rawValue.isNullOrBlank() -> {
                        null
                    }
                    listFieldOptions.none { it.value == rawValue } -> {
                        FieldError.NOT_VALID
                    }
                    else -> {
                        null
                    }
                } == null
            }
            is PhoneField -> {
                // The country code comes from the synthetic companion field, and the number is
                // joined to it before validation, so the validator sees the full phone string.
                val countryCode = formValueResolver.resolveValue(createCountryCodeField(field))
                val rawPhoneValue = formValueResolver.resolveValue(field) ?: ""
                val fullPhoneValue = ValueParser.buildFullPhone(countryCode, rawPhoneValue)
                val validationError = FieldValidator.validate(field.dto, fullPhoneValue)
                // Emptiness is only checked when validation passed, so a number that fails
                // validation is never treated as empty.
                val isEmpty = if (validationError == null) {
                    AutocompletePhoneUtils.isEmpty(rawPhoneValue) || fullPhoneValue.isBlank()
                } else {
                    false
                }
                if (field.dto.required == true) {
                    !(fullPhoneValue.isBlank() || validationError != null || isEmpty)
                } else {
                    // Since isEmpty is false whenever validation failed, an optional phone is
                    // complete exactly when validationError is null.
                    validationError == null || isEmpty
                }
            }
            is NumberField -> {
                // Only presence is checked here, not the number's format or range.
                val value = formValueResolver.resolveValue(field)
                val isEmpty = value.isNullOrEmpty()
                if (field.dto.required == true) !isEmpty else true
            }

            is FileField -> {
                val value = formValueResolver.resolveValues(field)
                val isEmpty = value.isNullOrEmpty()
                if (field.dto.required == true) !isEmpty else true
            }
            is CheckboxField -> {
                (field.dto.required != true || formValueResolver.resolveValue(field) != null)
                        && field.selection == null
            }
            is MultiFileFormItem -> isListFieldComplete(field, formValueResolver) && field.files.isNullOrEmpty()
        }
    }

    fun isListFieldComplete(
        field: MultiFileFormItem,
        formValueResolver: FormValueResolver
    ): Boolean {
        val value = formValueResolver.resolveValues(field).orEmpty()
        // The count check applies when the field is required, or when there are values and the
        // parsed type asks for a positive count (a NumberValue count above 0 or a DecimalValue
        // above 0.0).
        val valueIsNotEmpty = field.dto.required == true ||
                value.isNotEmpty() && ValueType.parse(field.dto.type)
                    .let { type ->
                        type is NumberValue && type.dto.count.toInt() > 0 ||
                                type is DecimalValue && type.value > 0.0
                    }
        // The count is passed to ValueUtils.matchesCount as a string, for example "3" for three
        // resolved values.
        val count = value.size.toString()
        val type = ValueType.parse(field.dto.type)
            .let {
                // A required field whose type parses as a BasicValue is checked as a NumberValue
                // with count 1.0. For example, a required field with no values is checked with
                // count "0" against that 1.0.
                if (it is BasicValue && field.dto.required == true)
                    NumberValue(NumberValueDto(count = 1.0, type = it.type))
                else
                    it
            }
        // When the count check does not apply, the item is complete no matter how many values it
        // has.
        return !valueIsNotEmpty || ValueUtils.matchesCount(type, count)
    }

    /**
     * A null errorMessages gives a null message for either code.
     */
    fun getErrorMessage(errorCode: FieldError, errorMessages: FieldErrorMessages?) = when(errorCode) {
        FieldError.REQUIRED -> errorMessages?.required
        FieldError.NOT_VALID -> errorMessages?.notValid
    }

}
