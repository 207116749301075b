package com.ixrevan.sns.internal.features.data.model.common.remote

import kotlinx.serialization.Serializable

/** Answer to a reusable-ID profile reuse: whether the applicant's documents were taken over. */
@Serializable
data class ReuseResponse(val status: String? = null)
