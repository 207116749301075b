/*
 * Builds the data of a step's document type and country form and keeps the first built state in
 * memory. fetchState loads the app config and the localized strings, then maps each country code
 * to its display name and each id document type the config's step lists to its localized name.
 * toDisplayState then reorders the countries by name for showing.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo

import com.ixrevan.sns.internal.features.data.model.common.AppConfig
import com.ixrevan.sns.internal.features.data.model.common.StepTypeValue
import com.ixrevan.sns.internal.features.data.model.common.remote.PhoneCodeParser
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources
import com.ixrevan.sns.internal.features.domain.DocumentFormState
import com.ixrevan.sns.internal.features.domain.FormMeta

/**
 * The document form of step [type]: the level's countries, and the id document types its config names for the step
 * (type to its localized name "sns_iddoc_type_<TYPE>", or the type itself).
 */
internal class DocumentFormInteractor(
    private val commonRepository: CommonRepository,
    private val dynamicRepository: DynamicRepository,
    private val type: StepTypeValue,
) {
    /**
     * Reused by every later fetchState unless refresh is true; set only after a build succeeds.
     */
    private var cached: DocumentFormState? = null

    /**
     * runCatching turns a failed config (getOrThrow) into a failed Result, while failed strings
     * (getOrNull) only drop localization and names fall back.
     */
    suspend fun fetchState(refresh: Boolean): Result<DocumentFormState?> = runCatching {
        cached?.takeIf { !refresh } ?: run {
            val config = dynamicRepository.getConfig(true).getOrThrow() as AppConfig
            val strings = dynamicRepository.getStrings(true).getOrNull() as StringResources?
            val countries = commonRepository.getCountries().associate { it.code.code to (strings?.getString(it.name.key) ?: it.name.name) }
            // No matching step, or no idDocTypes, gives an empty map; with no string found,
            // "PASSPORT" maps to "PASSPORT".
            val types = config.findStep(type)?.idDocTypes.orEmpty()
                .associateWith { strings?.getString("sns_iddoc_type_$it") ?: it }
            // Phone codes and values are empty and the country is null; the new state is cached
            // before it is returned.
            DocumentFormState(countries, emptyMap<String, PhoneCodeParser>(), types, emptyMap(), null, FormMeta()).also { cached = it }
        }
    }

    /** The state as shown: countries sorted by name. */
    fun toDisplayState(state: DocumentFormState) = DocumentFormState(
        state.countries.entries.sortedBy { it.value }.associate { it.key to it.value },
        state.phoneCodes, state.idDocTypes, state.values, state.country, state.formMeta,
    )
}
