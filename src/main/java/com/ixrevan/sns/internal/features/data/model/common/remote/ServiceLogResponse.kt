package com.ixrevan.sns.internal.features.data.model.common.remote

import kotlinx.serialization.Serializable

/** The (empty) answer of the service logger endpoint. */
@Serializable
class ServiceLogResponse
