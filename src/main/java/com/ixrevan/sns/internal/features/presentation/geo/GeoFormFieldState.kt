/*
 * Supplies form field values by looking them up in the view model's cached address entries,
 * matching on field id.
 */
package com.ixrevan.sns.internal.features.presentation.geo

import com.ixrevan.sns.internal.core.presentation.form.FieldValueProvider

class GeoFormFieldState(private val viewModel: GeoViewModel) : FieldValueProvider {

    override fun getValue(key: String?, fieldId: String?): String? {
        // Reads the cache on each call and returns the value of the first entry whose field id
        // matches, or null when none does.
        val fieldValue = viewModel.addressDataCacheState.read()
            .firstOrNull { it.item.field?.fieldId() == fieldId }
        return fieldValue?.value
    }

    override fun getValues(key: String?, fieldId: String?): List<Any?>? {
        return null
    }
}
