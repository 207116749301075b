package com.ixrevan.sns.internal.features.data.model.common.remote

import kotlinx.serialization.Serializable

/** A country the level accepts: its code and the key of its localized name. */
@Serializable
data class RemoteCountry(
    val code: CountryCode,
    val name: CountryName,
)

/** An ISO 3166 alpha-3 country code ("USA", "DEU"). */
@Serializable
data class CountryCode(val code: String)

/** A country's default name and the strings key of its localized name ("countries.USA"). */
@Serializable
data class CountryName(val name: String, val key: String)
