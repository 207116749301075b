package com.ixrevan.sns.internal.core.presentation.form

import com.ixrevan.sns.core.presentation.base.ViewState
import com.ixrevan.sns.internal.core.presentation.form.model.FieldAction
import com.ixrevan.sns.internal.core.presentation.form.model.FormAction
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem
import kotlinx.coroutines.flow.StateFlow

/** A page of a form: its [index], [title], [subtitle] and rows. Other name: FormPage. */
data class FormSection(val index: Int, val title: String?, val subtitle: String?, val items: List<FormItem>)

typealias FormPage = FormSection

/**
 * The view model of a screen that shows a form inside it (e-sign, exit survey): it gives the form's
 * states ([getFormFlow]) and values ([getForm]) and takes the applicant's edits. The form's
 * fragment finds it through its parent fragment ([FormFragmentInterface]). Other name: FormHost;
 * [FormEventHandler] names its members as e-sign does.
 */
interface FormViewModel {
    fun getFormFlow(): StateFlow<FormViewState>

    fun getForm(): FormFieldState

    fun onFieldValueChanged(item: FormItem, value: String?)

    /** A checkbox row was toggled: [optionName] is "true" or "false". */
    fun onOptionToggled(item: FormItem, optionName: String?) {}

    /** The checked options of a multi-select row changed to [items]. */
    fun onListChanged(item: FormItem, items: List<CharSequence>) {}

    /** A field's input lost focus with [value]. */
    fun onFieldValueCommitted(item: FormItem, value: String?) {}

    fun onFieldClicked(item: FormItem) {}

    fun onAction(action: FormAction) {}

    /** A link in a row's label was clicked; false lets the form open it. */
    fun onLinkClicked(link: String): Boolean = false

    /** The form was scrolled to its last row. */
    fun onLastItemVisible() {}

    fun reset() {}

    fun isValid(item: String?): Boolean = true
}

/**
 * A form host under e-sign's names of the members: [getResourceProvider] gives the values,
 * [onFieldAction] takes an action row's click, [onFieldValuesChanged] a multi-select row's checked options.
 */
interface FormEventHandler : FormViewModel {
    fun getResourceProvider(): FormResourceProvider

    fun onFieldAction(action: FieldAction) {}

    fun onFieldValuesChanged(item: FormItem, values: List<String>?) {}

    override fun getForm(): FormFieldState = getResourceProvider()

    override fun onAction(action: FormAction) = onFieldAction(action)

    override fun onListChanged(item: FormItem, items: List<CharSequence>) =
        onFieldValuesChanged(item, items.map { it.toString() })
}

typealias FormHost = FormViewModel

/** A fragment that shows a form of its view model inside it (in a FieldFragment). Other name: FormViewModelOwner. */
interface FormFragmentInterface {
    fun getFormViewModel(): FormViewModel
}

typealias FormViewModelOwner = FormFragmentInterface
