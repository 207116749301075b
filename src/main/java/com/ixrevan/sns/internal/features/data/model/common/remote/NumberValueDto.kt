package com.ixrevan.sns.internal.features.data.model.common.remote

import kotlinx.serialization.Serializable

/**
 * A count rule of a multi-value field: count values are required (at least [min], at most
 * [max] when set); type is the field's value type.
 */
@Serializable
data class NumberValueDto(
    val count: Double,
    val type: String? = null,
    val min: Int? = null,
    val max: Int? = null,
)
