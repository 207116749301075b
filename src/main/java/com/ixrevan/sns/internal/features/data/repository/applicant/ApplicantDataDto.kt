package com.ixrevan.sns.internal.features.data.repository.applicant

import com.ixrevan.sns.internal.features.data.model.common.remote.response.FieldDto
import kotlinx.serialization.Serializable

/**
 * A form of the applicant's data: its [fields], the [values] given so far (field id to values), and
 * after a submit the [errors] (field id to the key of the server string that says what is wrong).
 */
@Serializable
data class ApplicantDataDto(
    val fields: List<FieldDto> = emptyList(),
    val values: Map<String, List<String>> = emptyMap(),
    val errors: Map<String, String> = emptyMap(),
)
