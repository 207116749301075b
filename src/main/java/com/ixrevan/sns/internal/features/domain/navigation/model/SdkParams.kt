/*
 * Groups nullable SDK settings: two untyped maps and a liveness flag.
 */
package com.ixrevan.sns.internal.features.domain.navigation.model

internal data class SdkParams(
    val documentsByCountries: Map<*, *>?,
    val tinCountryInfo: Map<*,* >?,
    val passiveLiveness: Boolean?,
)
