package com.ixrevan.sns.internal.features.presentation.camera.photo

import com.ixrevan.sns.internal.features.presentation.country.CountryItem

/**
 * Holds the issuer country section's title, placeholder and selected country, all of which may be
 * null.
 */
internal data class IssuerCountry(
    val title: CharSequence?,
    val placeholder: CharSequence?,
    val selectedCountry: CountryItem?,
)
