package com.ixrevan.sns.internal.core.presentation.form

import com.ixrevan.sns.core.presentation.base.ViewState
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem

/** A field of a form: the form section [key] it is in and its [id]. */
data class FieldId(val key: String, val id: String)

/** The texts of a form's field errors. */
data class FieldErrorMessages(val required: String? = null, val notValid: String? = null)

/**
 * A form: the [page] shown of its [pages], the text of its own continue button (none when the screen
 * hosting the form has the button) and its errors' texts, as its fragment (FieldFragment) shows it;
 * and the values its rows show when they are bound (FormValueResolver), by form section key and
 * field id: one value per single-value field, a list per multi-value field, none by default. A form
 * host's values provider (FormViewModel.getForm) gives the values and no pages. Other names:
 * FormViewState (the pages), FormResourceProvider (the values).
 */
open class FormFieldState(
    val page: Int = 0,
    val pages: List<FormSection> = emptyList(),
    val buttonText: String? = null,
    val errors: FieldErrorMessages? = null,
) : ViewState(), FieldValueProvider {
    override fun getValue(key: String?, fieldId: String?): String? = null

    override fun getValues(key: String?, fieldId: String?): List<String>? = null

    /** The rows of all pages. */
    val items: List<FormItem> get() = pages.flatMap { it.items }

    fun copy(
        page: Int = this.page,
        pages: List<FormSection> = this.pages,
        buttonText: String? = this.buttonText,
        errors: FieldErrorMessages? = this.errors,
    ) = FormFieldState(page, pages, buttonText, errors)

    /** With each row replaced by [transform] of it. */
    fun mapItems(transform: (FormItem) -> FormItem) = copy(pages = pages.map { it.copy(items = it.items.map(transform)) })

    override fun equals(other: Any?): Boolean =
        other is FormFieldState && other.javaClass == javaClass && other.page == page && other.pages == pages &&
            other.buttonText == buttonText && other.errors == errors

    override fun hashCode(): Int = listOf(javaClass, page, pages, buttonText, errors).hashCode()

    override fun toString(): String = "FormFieldState(page=$page, pages=$pages, buttonText=$buttonText, errors=$errors)"
}

typealias FormResourceProvider = FormFieldState

typealias FormViewState = FormFieldState

/** The values the applicant gave in a form, kept by the form's view model (ApplicantDataViewModel). */
data class FormValues(
    val values: Map<FieldId, String> = emptyMap(),
    val lists: Map<FieldId, List<String>> = emptyMap(),
) : FormFieldState() {
    override fun getValue(key: String?, fieldId: String?): String? = values[FieldId(key.orEmpty(), fieldId.orEmpty())]

    override fun getValues(key: String?, fieldId: String?): List<String>? = lists[FieldId(key.orEmpty(), fieldId.orEmpty())]

    /** With [value] as the value of [field]; a null value removes it. */
    fun withValue(field: FieldId, value: String?) =
        copy(values = if (value == null) values - field else values + (field to value))

    fun withValues(field: FieldId, value: List<String>?) =
        copy(lists = if (value == null) lists - field else lists + (field to value))
}
