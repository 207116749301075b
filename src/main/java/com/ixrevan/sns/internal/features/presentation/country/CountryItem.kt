package com.ixrevan.sns.internal.features.presentation.country

/** A country of a picker: its ISO [code] and its [name] in the applicant's language. */
data class CountryItem(@JvmField val code: String, @JvmField val name: String)
