package com.ixrevan.sns.internal.features.data.model.common.remote.response

import kotlinx.serialization.Serializable

/** A choice of a field: the value sent back, its label and an extra line shown under it. */
@Serializable
data class OptionDto(
    val value: String? = null,
    val label: String? = null,
    val extra: String? = null,
)
