/*
 * Builds a form step's rows from the server, keeps the applicant's answers in fieldValues, and
 * sends them back when submitted. After the base preparation, load turns each server field into
 * rows with toFormItems and fills fieldValues with the answers the server already has. It then
 * publishes all rows as one page. The onValueChanged and onValuesChanged edits replace
 * fieldValues. On submit, rows the resolver finds incomplete get the required-field text;
 * otherwise collectValues reads fieldValues and onSubmitted either finishes the step or shows each
 * server error on its row.
 */
package com.ixrevan.sns.internal.core.presentation.form

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.presentation.base.BaseViewModel
import com.ixrevan.sns.core.presentation.form.FormValueResolver
import com.ixrevan.sns.core.presentation.form.model.FormFieldRules
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.core.presentation.form.model.*
import com.ixrevan.sns.internal.features.data.model.common.remote.response.FieldDto
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantDataDto
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepository
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.domain.SettingsRepository
import kotlinx.coroutines.launch

/**
 * The form of an applicant-data or questionnaire step ([idDocSetType]): loads its fields and the
 * values given so far from the server, keeps the applicant's edits ([fieldValues]), and on
 * [submit] checks the required fields (FormFieldRules) and sends the values; fields the server
 * or the check finds wrong show the server string of their error, else the step finishes. A form
 * inside another screen ([load] false) shows that screen's rows (FormViewModel) and loads nothing.
 */
class ApplicantDataViewModel(
    private val idDocSetType: String,
    private val applicantRepository: ApplicantRepository,
    private val settingsRepository: SettingsRepository,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
    private val load: Boolean = true,
) : BaseViewModel<FormViewState>(commonRepository, dynamicRepository) {

    /**
     * Starts as an empty FormValues; the `!!` reads in the edit handlers and in collectValues rely
     * on it holding a value.
     */
    val fieldValues = MutableLiveData(FormValues())

    override val documentType: String get() = idDocSetType

    override fun getDefaultState() = FormViewState()

    override suspend fun onPrepare() {
        super.onPrepare()
        // A form with load false never fetches, so its fieldValues stay empty and its state keeps
        // its default.
        if (load) load()
    }

    private suspend fun load() {
        showProgress(true)
        // Any failure of the fetch or of building the rows goes to throwError with the step type,
        // and the state is left unchanged.
        runCatching {
            val form = applicantRepository.getApplicantData(idDocSetType)
            // If the countries cannot be read, the map is empty and the form still loads without
            // them.
            val countries = settingsRepository.getCountriesData(false).getOrNull()?.countries.orEmpty()
            val items = form.fields.flatMap { it.toFormItems(countries) }
            // Rows with no server answer are skipped. For example, answers ["DE","FR"] are kept
            // whole on a multi-value row, but only "DE" is kept on a single-value row. An empty
            // answer list gives null, which removes the value.
            fieldValues.value = items.fold(FormValues()) { state, item ->
                val values = form.values[item.field.id] ?: return@fold state
                val id = FormFieldRules.getFieldId(item)
                if (item.isMultiValue()) state.withValues(id, values) else state.withValue(id, values.firstOrNull())
            }
            val buttonText = getString("sns_data_action_continue") ?: "Continue"
            // All rows go into a single section numbered 0.
            updateState { FormViewState(pages = listOf(FormSection(0, null, null, items)), buttonText = buttonText) }
        }.onFailure { throwError(it, idDocSetType) }
        showProgress(false)
    }

    fun onValueChanged(item: FormItem, value: String?) {
        fieldValues.value = fieldValues.value!!.withValue(FormFieldRules.getFieldId(item), value)
    }

    fun onValuesChanged(item: FormItem, values: List<String>?) {
        fieldValues.value = fieldValues.value!!.withValues(FormFieldRules.getFieldId(item), values)
    }

    /** Clears [item]'s error once the applicant edits it. */
    fun onFieldReset(item: FormItem) {
        // Rebuilds the map of every row that currently has an error, leaving out this row. Because
        // showErrors sets every row's error from the map, only this row is cleared. For example,
        // with errors on a and b, resetting a keeps only b's error.
        if (item.error != null) showErrors(currentState().items.associate { it.field.id to it.error }.filterValues { it != null } - item.field.id)
    }

    /** Checks and sends the form; see the class. */
    fun submit(resolver: FormValueResolver) {
        viewModelScope.launch {
            val required = getString("sns_data_error_fieldIsRequired")
            // Completeness is judged through the resolver the screen passes in, not through
            // fieldValues.
            val incomplete = currentState().items.filterNot { FormFieldRules.isFieldComplete(it, resolver) }
            if (incomplete.isNotEmpty()) {
                // Each incomplete row gets the same text, and rows left out of the map lose any
                // earlier error. Nothing is sent.
                showErrors(incomplete.associate { it.field.id to required })
                return@launch
            }
            showProgress(true)
            runCatching { applicantRepository.submitApplicantData(idDocSetType, collectValues()) }
                .onSuccess { answer -> onSubmitted(answer) }
                .onFailure { throwError(it, idDocSetType) }
            showProgress(false)
        }
    }

    private suspend fun onSubmitted(answer: ApplicantDataDto) {
        if (answer.errors.isEmpty()) return finish(FinishReason.Completed(true))
        // Each server error is a string key; if no string exists for it, the key itself is shown.
        showErrors(answer.errors.mapValues { (_, key) -> getString(key) ?: key })
    }

    private fun showErrors(errors: Map<String?, CharSequence?>) {
        // A row whose id is not in the map gets a null error, which clears it.
        updateState { state -> state.mapItems { it.withError(errors[it.field.id]) } }
    }

    /** The values by field id, a single value as a list of one. */
    private fun collectValues(): Map<String, List<String>> {
        val state = fieldValues.value!!
        // Passive rows are left out unless they are internal (hidden) ones.
        return currentState().items.filter { it !is PassiveFormItem || it is InternalField }.mapNotNull { item ->
            val id = FormFieldRules.getFieldId(item)
            // A single value becomes a list of one. A row with no value or no field id is dropped.
            // If field ids repeat, toMap keeps the last one.
            val values = if (item.isMultiValue()) state.getValues(id.key, id.id) else state.getValue(id.key, id.id)?.let(::listOf)
            item.field.id?.let { fieldId -> values?.let { fieldId to it } }
        }.toMap()
    }

    /**
     * Only these three row types hold lists; load and collectValues both use this check to choose
     * lists or single values.
     */
    private fun FormItem.isMultiValue() = this is FileField || this is MultiFileFormItem || this is CountryField

    /** The rows of a server field, by its type (the part before ':'). */
    private fun FieldDto.toFormItems(countries: Map<String, String>): List<FormItem> {
        val key = idDocSetType
        // Only the part of the type before ':' counts, so "phone:x" is treated as "phone". A null
        // or unknown type becomes a DocumentField. A "phone" field gives three rows.
        return when (type?.substringBefore(':')) {
            "title" -> listOf(AddressField(key, this))
            "subtitle" -> listOf(DateField(key, this))
            "description" -> listOf(SliderField(key, this))
            "section" -> listOf(DropdownField(key, this))
            "indent" -> listOf(SelectField(key, this))
            "divider" -> listOf(ReadOnlyField(key, this))
            "action" -> listOf(ActionFormItem(key, this, placeholder ?: label))
            "banner" -> listOf(ChoiceField(key, this, description ?: label, placeholder))
            "hidden" -> listOf(InternalField(key, this))
            "textArea" -> listOf(TextAreaFormItem(key, this))
            "bool" -> listOf(BoolFormItem(key, this))
            "date" -> listOf(CalendarFormItem(key, this, hasDateLimit = format == "past"))
            "dateTime" -> listOf(DateTimeFormItem(key, this))
            "phone" -> PhoneField(key, this, countries, format).let {
                listOf(it, FormFieldRules.createCountryCodeField(it), FormFieldRules.createCountryPhoneCodeField(it))
            }
            "country" -> listOf(SelectionCountryFormItem(key, this, countries))
            "countries" -> listOf(CountryField(key, this, countries))
            "radio" -> listOf(NumberField(key, this))
            "select" -> listOf(ListField(key, this))
            "multiSelect" -> listOf(FileField(key, this))
            "file" -> listOf(CheckboxField(key, this, fileList = emptyList()))
            "files" -> listOf(MultiFileFormItem(key, this))
            else -> listOf(DocumentField(key, this))
        }
    }
}
