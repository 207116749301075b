package com.ixrevan.sns.internal.core.presentation.form

/** A field of a form: the form section [key] it is in and its [id]. */
data class FieldId(val key: String, val id: String)

/** The texts of a form's field errors. */
data class FieldErrorMessages(val required: String?, val notValid: String?)

/**
 * The values the applicant gave in a form: one value per single-value field, a list per
 * multi-value field (selections, files, countries).
 */
data class FormFieldState(
    val values: Map<FieldId, String> = emptyMap(),
    val lists: Map<FieldId, List<String>> = emptyMap(),
) {
    fun getValue(key: String, id: String): String? = values[FieldId(key, id)]

    fun getValues(key: String, id: String): List<String>? = lists[FieldId(key, id)]

    /** With [value] as the value of [field]; a null value removes it. */
    fun withValue(field: FieldId, value: String?) =
        copy(values = if (value == null) values - field else values + (field to value))

    fun withValues(field: FieldId, value: List<String>?) =
        copy(lists = if (value == null) lists - field else lists + (field to value))
}
