/*
 * Adjusts the country list from the common repository to a length set by the countries limit flag.
 * It cuts the list when the limit is smaller and pads it with entries built from random picks of
 * Countries.codes when the limit is larger. Otherwise it returns the list unchanged.
 */
package com.ixrevan.sns.internal.features.data.repository.dynamic

import com.ixrevan.sns.internal.features.data.model.common.remote.CountryCode
import com.ixrevan.sns.internal.features.data.model.common.remote.CountryName
import com.ixrevan.sns.internal.features.data.model.common.remote.RemoteCountry
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.ff.Flags

internal class CountriesRepository {

    suspend fun getCountries(commonRepository: CommonRepository): Any {
        val countries = commonRepository.getCountries() as List<Any>

        // A missing or non-numeric flag value falls back to the list size, so the list is returned
        // as is. For example, a limit of "3" with 5 countries returns the first 3.
        val limit = Flags.countriesLimit.current().value?.toIntOrNull() ?: countries.size

        if (limit < countries.size) {
            return countries.take(limit)
        }

        // This point is reached only when limit >= size. With 2 countries and a limit of 5, three
        // generated entries are appended, and random picks can repeat.
        val modifiedResponse = arrayListOf<Any>().apply {
            // Add all countries from incoming list
            addAll(countries)

            // The count of countries is not enough for the defined limit
            if (limit > size) {
                // Extra countries needed
                val itemsToCreate = limit - size
                for (i in 0 until itemsToCreate) {
                    val country = Countries.codes.random()

                    // Each generated entry uses the code for both its code and its name, with
                    // "countries.<code>" as the name's key.
                    add(
                        RemoteCountry(
                            CountryCode(country),
                            CountryName(country, "countries.$country")
                        )
                    )
                }
            }
        }

        return modifiedResponse
    }
}
