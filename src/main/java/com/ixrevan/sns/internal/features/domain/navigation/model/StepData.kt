package com.ixrevan.sns.internal.features.domain.navigation.model

import com.ixrevan.sns.internal.features.data.model.common.remote.response.RestrictionDto

/** Data sent with a step; restriction is set for restrictedAccess steps. */
internal data class StepData(
    val restriction: RestrictionDto?,
)
