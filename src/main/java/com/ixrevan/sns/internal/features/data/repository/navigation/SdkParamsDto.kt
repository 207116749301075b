/*
 * Serializable SDK parameters with every field defaulting to null. The map values are @Contextual
 * Any, so decoding them needs a contextual serializer registered for Any.
 */
package com.ixrevan.sns.internal.features.data.repository.navigation

import com.ixrevan.sns.internal.features.data.model.common.remote.EKycConfigDto
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
internal data class SdkParamsDto(
    val documentsByCountries: Map<String, @Contextual Any>? = null,
    val tinCountryInfo: Map<String, @Contextual Any>? = null,
    val eKycConfig: EKycConfigDto? = null,
    val passiveLiveness: Boolean? = null,
)
