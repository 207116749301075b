package com.ixrevan.sns.internal.features.data.model.common.remote.response

import kotlinx.serialization.Serializable

/** A form field as the server describes it (questionnaires, applicant data, built-in forms). */
@Serializable
data class FieldDto(
    val id: String? = null,
    val title: String? = null,
    val placeholder: String? = null,
    val type: String? = null,
    val required: Boolean? = null,
    val format: String? = null,
    val description: String? = null,
    val options: List<OptionDto>? = null,
    val name: String? = null,
    val label: String? = null,
    val isHtml: Boolean? = null,
    val example: String? = null,
    val hint: String? = null,
)
