package com.ixrevan.sns.internal.features.data.repository.navigation

import kotlinx.serialization.Serializable

/**
 * The body of GET /resources/sdk/state and of next/back; NavigationMapper turns it into
 * ServerNavigationState. Only step is required.
 */
@Serializable
internal data class ServerNavigationStateDto(
    val navigation: SdkNavigationDto = SdkNavigationDto(),
    val step: SdkStepDto,
    val version: String? = null,
    val params: SdkParamsDto? = null,
    val applicantReview: ApplicantReviewDto? = null,
)
