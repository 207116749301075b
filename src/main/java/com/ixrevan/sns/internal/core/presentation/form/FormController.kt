package com.ixrevan.sns.internal.core.presentation.form

import com.ixrevan.sns.internal.core.presentation.form.model.FormAction
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem
import com.ixrevan.sns.internal.features.domain.DocumentFormState
import kotlinx.coroutines.flow.StateFlow

/** Gives a form's rows their values: by form section [key] and field id. */
interface FieldValueProvider {
    fun getValue(key: String?, fieldId: String?): String?

    fun getValues(key: String?, fieldId: String?): List<Any?>?
}

/** A view model that hosts a form its screen shows: the values, the edits and the actions of its rows. */
interface FormController {
    fun onFormAttached()

    fun fieldState(): FieldValueProvider

    fun formState(): StateFlow<DocumentFormState>

    fun onFieldClicked(item: FormItem)

    fun onFieldChanged(item: FormItem, value: String)

    fun onValuesChanged(item: FormItem, values: List<String>)

    fun isFieldHidden(name: String): Boolean

    /** The applicant edited [item] to [value]. */
    fun updateAddressField(item: FormItem, value: String)

    /** A click on an action row or banner. */
    fun onAction(action: FormAction)
}
