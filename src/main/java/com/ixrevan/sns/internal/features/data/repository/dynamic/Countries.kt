package com.ixrevan.sns.internal.features.data.repository.dynamic

import java.util.Locale

/** ISO 3166 alpha-3 codes of all countries. */
internal object Countries {
    val codes: List<String> = Locale.getISOCountries(Locale.IsoCountryCode.PART1_ALPHA3).toList()
}
