package com.ixrevan.sns.internal.features.domain

/** Settings of the session that come from the server (countries, ...). */
interface SettingsRepository {
    /** Country names by code; [force] reloads them. */
    suspend fun getCountriesData(force: Boolean): Result<CountriesData>

    data class CountriesData(val countries: Map<String, String>?)
}
