package com.ixrevan.sns.internal.features.data.model.common

/** The applicant's review status as the server reports it. */
sealed interface ReviewStatusType

/** The review is complete and the applicant approved. */
data object Approved : ReviewStatusType
