package com.ixrevan.sns.internal.core.presentation.form

/** A field of a form: the form section [key] it is in and its [id]. */
data class FieldId(val key: String, val id: String)

/** The texts of a form's field errors. */
data class FieldErrorMessages(val required: String? = null, val notValid: String? = null)

/**
 * The values a form's rows show when they are bound (FormValueResolver), by form section [key]
 * and field id: one value per single-value field, a list per multi-value field. A form host gives
 * its own (FormViewModel.getForm); other names: FormResourceProvider.
 */
interface FormFieldState {
    fun getValue(key: String, id: String): String?

    fun getValues(key: String, id: String): List<String>?
}

typealias FormResourceProvider = FormFieldState

/** The values the applicant gave in a form, kept by the form's view model (ApplicantDataViewModel). */
data class FormValues(
    val values: Map<FieldId, String> = emptyMap(),
    val lists: Map<FieldId, List<String>> = emptyMap(),
) : FormFieldState {
    override fun getValue(key: String, id: String): String? = values[FieldId(key, id)]

    override fun getValues(key: String, id: String): List<String>? = lists[FieldId(key, id)]

    /** With [value] as the value of [field]; a null value removes it. */
    fun withValue(field: FieldId, value: String?) =
        copy(values = if (value == null) values - field else values + (field to value))

    fun withValues(field: FieldId, value: List<String>?) =
        copy(lists = if (value == null) lists - field else lists + (field to value))
}
