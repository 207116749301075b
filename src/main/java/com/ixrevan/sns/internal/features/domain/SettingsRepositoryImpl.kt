/*
 * Keeps the country name-by-code map in memory after the first successful load.
 */
package com.ixrevan.sns.internal.features.domain

import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.domain.SettingsRepository.CountriesData

/** Country names by code, from the level's countries, loaded once unless forced. */
internal class SettingsRepositoryImpl(private val commonRepository: CommonRepository) : SettingsRepository {
    private var countries: Map<String, String>? = null

    override suspend fun getCountriesData(force: Boolean) = runCatching {
        // With force the cached map is ignored, so the next line loads the countries again.
        val cached = countries?.takeUnless { force }
        // When two countries share a code, the last one's name wins. A failed load keeps the old
        // map and returns a failed Result.
        CountriesData(cached ?: commonRepository.getCountries().associate { it.code.code to it.name.name }.also { countries = it })
    }
}
