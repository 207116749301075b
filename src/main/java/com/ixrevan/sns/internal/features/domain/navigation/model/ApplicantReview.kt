/*
 * Carries a single level name for a review, which may be null.
 */
package com.ixrevan.sns.internal.features.domain.navigation.model

internal data class ApplicantReview(
    val levelName: String?,
)
