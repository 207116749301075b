/*
 * Bundles one server navigation snapshot: the navigation and current step, plus an optional
 * version, params and review.
 */
package com.ixrevan.sns.internal.features.domain.navigation.model

internal data class ServerNavigationState(
    val navigation: Navigation,
    val step: SdkNavigationStep,
    val version: String?,
    val params: SdkParams?,
    val applicantReview: ApplicantReview?,
)
