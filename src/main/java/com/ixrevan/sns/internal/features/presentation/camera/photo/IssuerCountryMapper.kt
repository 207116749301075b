/*
 * Pairs a fixed title and placeholder with each country item it receives and forwards the result
 * as an IssuerCountry.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo

import com.ixrevan.sns.internal.features.presentation.country.CountryItem
import kotlinx.coroutines.flow.FlowCollector

internal class IssuerCountryMapper(
    private val collector: FlowCollector<IssuerCountry>,
    private val title: CharSequence?,
    private val placeholder: CharSequence?,
) : FlowCollector<CountryItem?> {
    override suspend fun emit(value: CountryItem?) {
        // A null value is forwarded as an IssuerCountry whose selectedCountry is null.
        collector.emit(IssuerCountry(title, placeholder, value))
    }

}
