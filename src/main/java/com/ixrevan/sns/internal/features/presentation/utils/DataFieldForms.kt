package com.ixrevan.sns.internal.features.presentation.utils

import com.ixrevan.sns.internal.core.presentation.form.model.DocumentField
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem
import com.ixrevan.sns.internal.features.data.model.common.AppConfig
import com.ixrevan.sns.internal.features.data.model.common.DataField
import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources
import com.ixrevan.sns.internal.features.domain.appdata.AppData
import com.ixrevan.sns.internal.features.data.model.common.remote.response.FieldDto

/**
 * The values of applicant data [fields] by field name: [overrides] first, then the applicant's
 * edits ([values]), then the value the server sent.
 */
internal fun buildFieldValues(
    fields: List<DataField>,
    values: Map<String, String>,
    overrides: Map<String, String>?,
    @Suppress("UNUSED_PARAMETER") appData: AppData,
): Map<String, String> = fields.mapNotNull { field ->
    val name = field.name?.value ?: return@mapNotNull null
    (overrides?.get(name) ?: values[name] ?: field.value)?.let { name to it }
}.toMap()

/**
 * The form row of an applicant data [field]: a required text input under [key], whose id is the
 * field's name and whose label and placeholder come from [fieldString] ("field", name) and
 * ("field", "<name>_placeholder"), else from [strings]. The other parameters serve field kinds
 * other than text.
 */
@Suppress("UNUSED_PARAMETER")
internal fun toFormItem(
    field: DataField,
    key: String?,
    config: AppConfig?,
    appData: AppData,
    strings: StringResources,
    fieldString: (type: String, key: String) -> String?,
    countries: Map<String, String>?,
    values: Map<String, String>,
    initialValues: Map<String, String>,
): FormItem {
    val name = field.name?.value.orEmpty()
    val label = fieldString("field", name) ?: strings.getString("sns_data_field_$name") ?: name
    return DocumentField(key, FieldDto(id = name, label = label, placeholder = fieldString("field", "${name}_placeholder"), required = true))
}

/** The error text of [value] for [field]: required when blank, not valid when it doesn't match [pattern]; null when fine. */
internal fun validateField(field: DataField, value: String, strings: StringResources, pattern: Regex?): String? = when {
    value.isBlank() -> strings.getString("sns_data_error_fieldIsRequired") ?: "${field.name?.value} is required"
    pattern != null && !pattern.matches(value) -> strings.getString("sns_data_error_fieldIsNotValid") ?: "${field.name?.value} is not valid"
    else -> null
}
