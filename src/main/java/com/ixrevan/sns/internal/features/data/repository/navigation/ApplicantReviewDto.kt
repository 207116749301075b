/*
 * Serializable holder for an optional level name that is null when absent.
 */
package com.ixrevan.sns.internal.features.data.repository.navigation

import kotlinx.serialization.Serializable

@Serializable
internal data class ApplicantReviewDto(
    val levelName: String? = null,
)
