package com.ixrevan.sns.internal.features.presentation.exitsurvey

import com.ixrevan.sns.internal.core.presentation.form.FormFieldState

/** The survey form's values: an option's checkbox is checked ("true") while it is selected. */
internal class ExitSurveyForm(private val viewModel: ExitSurveyViewModel) : FormFieldState() {
    override fun getValue(key: String?, fieldId: String?): String = viewModel.selectedOptions.contains(fieldId).toString()

    override fun getValues(key: String?, fieldId: String?): List<String>? = null
}
